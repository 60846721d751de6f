/*
 * A sprite that works as a tappable text field. A press shows tile 1, and a release shows tile 0
 * and opens an Android dialog with an EditText. OK passes the typed string to setText, which
 * stores the raw value and shows it, masked with asterisks in password mode, in a child
 * ChangeableText. Cancel leaves the stored value unchanged.
 */
package com.example.objects;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.newbackgammon.BackGammon;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class InputText extends AnimatedSprite
{

	private boolean mIsPassword;
	private String mValue;
	private final String mMessage;
	private final String mTitle;
	private final ChangeableText mText;
	private BackGammon mContext;

	public InputText(final float pX, final float pY,
			final String title,
			final String message,
			final TiledTextureRegion pTextureRegion,
			final Font font,
			final int textX,
			final int textY,
			final BackGammon pContext) 
	{
		// A deep copy gives this sprite its own tiled region, so changing its tile index does not
		// change other sprites built from the same region.
		super(pX, pY, pTextureRegion.deepCopy());
		mMessage = message;
		mTitle = title;
		mContext = pContext;
		mText = new ChangeableText(textX, textY, font, "", 28); // maximum text length
		this.attachChild(mText);
	}

	public String getText() {
		return mValue;
	}

	public boolean isPassword() {
		return mIsPassword;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		// Tile 1 is the pressed look while the finger is down.
		if(pSceneTouchEvent.isActionDown()) 
		{
			this.setCurrentTileIndex(1);
		} 
		else if(pSceneTouchEvent.isActionUp()) 
		{
			this.setCurrentTileIndex(0);
			showTextInput();
		}
		// Returning true consumes every touch on this area, including moves.
		return true;
	}

	public void setPassword(final boolean pIsPassword) 
	{
		mIsPassword = pIsPassword;
	}

	public void setText(final String pText) 
	{
		mValue = pText;
		String tempText = pText;
		if(this.isPassword() && pText.length() > 0) 
		{
			// Builds a zero-padded zero as long as the text and then masks it, e.g. "abc" gives
			// "%03d", then "000", then "***"; the length check leaves empty text unmasked.
			String t = String.format("%0" + pText.length() + "d", 0);
			t = t.replace("0", "*");
			tempText = t;
		}
		mText.setText(tempText);
	}

	public void showTextInput() 
	{
		// Android views and dialogs must be created on the UI thread, so the whole dialog is built
		// inside this Runnable.
		mContext.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

				alert.setTitle(mTitle);
				alert.setMessage(mMessage);

				// Set an EditText view to get user input 
				final EditText editText = new EditText(mContext);
				editText.setTextSize(20);
				// Prefills the box with the stored raw value, not the masked display text.
				editText.setText(mValue);
				editText.setGravity(Gravity.CENTER_HORIZONTAL);
				
				// The password input type hides the characters inside the dialog as well.
				if(isPassword()) 
					editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				
				alert.setView(editText);

				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						// Saving goes through setText, so the masked display and mValue stay in
						// step.
						setText(editText.getText().toString());
					}
				});

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						// Canceled.
					}
				});

				final AlertDialog dialog = alert.create();
				// The keyboard request waits until the dialog is on screen, so the EditText can
				// take focus.
				dialog.setOnShowListener(new DialogInterface.OnShowListener() 
				{
					@Override
					public void onShow(DialogInterface dialog) 
					{
						// Open keyboard
						editText.requestFocus();
						InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
					}
				});

				dialog.show();
			}
		});
	}

}
