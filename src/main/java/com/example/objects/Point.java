/*
 * Represents one board point as a sprite that records which checkers stand on it and carries out
 * the human player's moves onto it. A touch on the point works only while the user's turn runs and
 * the selected white checker lists this point as reachable. The move then spends dice, lowers the
 * pip score text and dims the used dice sprites. The checker is animated either in one step or die
 * by die through intermediate points. Each step moves the checker out of its old point or the hit
 * bar and into the new point, hits a lone black checker, restacks the old point, and after the
 * last step either ends the turn or checks for further moves.
 */
package com.example.objects;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.scene.GameScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Represent the BackGammon game board point.
 * @see Sprite
 */
public class Point extends Sprite {

    /** The index that is used to
     *  move computer player checkers onto this point. */
    private float pointIndexForBlack = 0;


    /**
     * Number of this point on white's track; moves subtract die values from it, so lower numbers
     * are nearer home, and 13 or more means checkers stack down from the sprite's top.
     */
    private float pointIndexForWhite = 0;

    private TextureManager textureManager;
    /**
     * Position in the queued dice of the next step of a die-by-die move; reset to 0 before the
     * first step and advanced as each step lands, and it lives on the destination point whose
     * listeners read it.
     */
    private int removediceValueCounter=0;
    private AudioManager audioManager;
    /**
     * White checkers are taken off this bar when they re-enter, and a lone black checker on a
     * landing point is sent to it.
     */
    private HitCheckerBar hitCheckerBar;
    /**
     * All board points, searched by white index to find the point for each step of a die-by-die
     * move.
     */
    private ArrayList<Point> pointList;
    private ComputerPlayer2 computerPlayer;
    private UserPlayer userPlayer;
    /**
     * Checkers on this point in stacking order; the list size sets where the next checker lands,
     * and the order drives the restack in updateCheckerPosition.
     */
    private ArrayList<BlackChecker> blackCheckerList;
    private ArrayList<WhiteChecker> whiteCheckerList;
    private GameScene gameScene;
    private DataManager dataManager;
    /**
     * Highlight overlay for when this point is a legal target; it starts hidden.
     */
    private Sprite pointEffSprite;

    public Point(float pX, float pY, float pWidth, float pHeight,
                 TextureRegion pTextureRegion,
                 TextureManager textureManager,UserPlayer userPlayer,ComputerPlayer2 computerPlayer,GameScene gameScene,
                 ArrayList<Point> pointsList,HitCheckerBar hittedCheckerBar,DataManager dataManager,
                 AudioManager audioManager) {
        super(pX, pY, pWidth, pHeight,pTextureRegion);

        // Z-index 1 keeps the point under the checkers, which use 2 at rest and 3 while moving.
        this.setZIndex(1);
        this.dataManager=dataManager;
        this.pointList=pointsList;
        this.hitCheckerBar=hittedCheckerBar;
        this.computerPlayer=computerPlayer;
        this.userPlayer=userPlayer;
        this.gameScene=gameScene;
        this.audioManager=audioManager;
        this.setUserData(Constants.POINT);
        blackCheckerList = new ArrayList<BlackChecker>();
        whiteCheckerList = new ArrayList<WhiteChecker>();
        this.textureManager = textureManager;
        // Must run after the fields are set, because it reads dataManager and textureManager.
        applySelectionEffect();
    }

    /**
     * Show selection effects.
     */
    private void applySelectionEffect() {

        // The show-possible-points setting picks the visible highlight textures, otherwise the
        // disabled ones are used, so the overlay exists either way; white and black triangles
        // share a texture, and whiteTriangle2 and blackTriangle2 take the flipped variant.
        if(dataManager.getShowPossiblePoint())
        {
            if(this.getTextureRegion()== textureManager.whiteTriangle)
            {
                // The overlay is a child, so (-2, -3) is relative to the point's own origin.
                pointEffSprite=new Sprite(-2, -3, 70,250, textureManager.whitePointEffect);
            }
            else if(this.getTextureRegion()==textureManager.whiteTriangle2){
                pointEffSprite=new Sprite(-2, -3, 70,250, textureManager.whiteflippedPointEffect);
            }
            else if(this.getTextureRegion()==textureManager.blackTriangle)
            {
                pointEffSprite=new Sprite(-2, -3, 70,250, textureManager.whitePointEffect);
            }
            else if(this.getTextureRegion()==textureManager.blackTriangle2){
                pointEffSprite=new Sprite(-2, -3, 70,250, textureManager.whiteflippedPointEffect);
            }
        }
        else
        {
            if(this.getTextureRegion()== textureManager.whiteTriangle)
            {
                pointEffSprite=new Sprite(-2, -3, 70,250, textureManager.pointEffectDisabled);
            }
            else if(this.getTextureRegion()==textureManager.whiteTriangle2){
                pointEffSprite=new Sprite(-2, -3, 70,250, textureManager.pointEffectFlippedDisabled);
            }
            else if(this.getTextureRegion()==textureManager.blackTriangle)
            {
                pointEffSprite=new Sprite(-2, -3, 70,250, textureManager.pointEffectDisabled);
            }
            else if(this.getTextureRegion()==textureManager.blackTriangle2){
                pointEffSprite=new Sprite(-2, -3, 70,250, textureManager.pointEffectFlippedDisabled);
            }
        }
        // Attached once here; afterwards only its visibility changes, through applyEffect and
        // removeEffect.
        this.attachChild(pointEffSprite);

        pointEffSprite.setVisible(false);

    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Returns true only when a checker was moved, and only the press starts a move, so one tap
        // makes at most one move.
        boolean flag=false;

        /* Event handling when user touches on point to move the checker. */
        if(pSceneTouchEvent.isActionDown()){
          if(userPlayer.isHasTurn()&&userPlayer.isTurnRunning()) {
              // getPossiblePointWithMove maps each reachable point to its pip distance, which
              // decides whether one die or a sum of dice is spent.
              if (userPlayer.getSelectedWhiteChecker() != null && userPlayer.getSelectedWhiteChecker().getPossiblePoint().contains(this)) {
                  //user select checker and then move that checker on available point
                  moveSelectedWhiteCheckerToPoint(userPlayer.getSelectedWhiteChecker(), userPlayer.getSelectedWhiteChecker().getPossiblePointWithMove().get(this));
                  gameScene.registerTouchAreaForWhiteCheckers();
                  flag=true;
              }
          }
        }

        return flag;
    }

    /**
     * When user touch on available point and then move the selected checker
     * to that point.
     */
    private void moveSelectedWhiteCheckerToPoint(WhiteChecker whiteChecker, int moveValue) {

        // Walks the dice in order with a running total. A die equal to moveValue is a single move:
        // it is spent and the loop stops. Otherwise each die that is itself a move distance for
        // this checker is queued, and once the total equals moveValue the queued dice are spent
        // and played step by step. Example: dice [3, 5] and moveValue 8, both being distances: 3 +
        // 5 reaches 8, so both are spent and the checker goes 3 pips, then 5.
        int comboMove = 0;
        ArrayList<Integer> removeDiceValueList =new ArrayList<Integer>();

        for (int i=0; i<userPlayer.getDiceValues().size();i++)
        {
            int diceValue=userPlayer.getDiceValues().get(i);

            comboMove=comboMove+diceValue;
            if(moveValue==diceValue)
            {
                // The pip score lives only in the text label, so it is parsed, reduced by the die
                // and written back.
                int oldScore=Integer.parseInt(gameScene.getUserChangeablePipsScoreText().getText());
                int newScore=oldScore-diceValue;
                gameScene.getUserChangeablePipsScoreText().setText(""+newScore);
                // Integer.valueOf makes this remove(Object), which drops the first equal value
                // rather than the element at that index; the loop breaks right after, so the
                // changed list is not walked further.
                userPlayer.getDiceValues().remove(Integer.valueOf(diceValue));
                // Dims only the first still-bright dice sprite with this value, so with a double
                // one sprite is dimmed per move.
                for(int j=0;j<userPlayer.getDices().size();j++)
                {
                    Sprite sprite=userPlayer.getDices().get(j);
                    int udata=(int)sprite.getUserData();
                    if(sprite.getAlpha()==1.0f)
                    {
                        if(moveValue==udata)
                        {
                            System.out.println("sprite is disabled");
                            sprite.setAlpha(0.5f);
                            sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                            break;
                        }
                    }
                }
                // Targets and highlights are cleared before the checker moves, so none are left
                // over for the next selection.
                whiteChecker.getPossiblePoint().clear();
                whiteChecker.getPossiblePointWithMove().clear();
                whiteChecker.clearPointEffect();
                moveChecker(whiteChecker, this);
                break;
            }
            else if(whiteChecker.getPossiblePointWithMove().containsValue(diceValue))
            {
                removeDiceValueList.add(diceValue);
            }
            // Tested after the single-die branch, so a die equal to moveValue is always used
            // before any sum that also reaches it.
            if(moveValue==comboMove)
            {
                for(int j=0;j<removeDiceValueList.size();j++)
                {
                    int oldScore=Integer.parseInt(gameScene.getUserChangeablePipsScoreText().getText());
                    int newScore=oldScore-removeDiceValueList.get(j);
                    gameScene.getUserChangeablePipsScoreText().setText(""+newScore);
                    userPlayer.getDiceValues().remove(removeDiceValueList.get(j));
                    for(int k=0;k<userPlayer.getDices().size();k++)
                    {
                        Sprite sprite=userPlayer.getDices().get(k);
                        int udata=(int)sprite.getUserData();
                        if(sprite.getAlpha()==1.0f)
                        {
                            if(removeDiceValueList.get(j)==udata)
                            {
                                sprite.setAlpha(0.5f);
                                sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                                break;
                            }
                        }
                    }
                    whiteChecker.getPossiblePoint().clear();
                    whiteChecker.getPossiblePointWithMove().clear();
                    whiteChecker.clearPointEffect();
                }
                // The counter must start at 0, since it indexes the queued dice one step at a
                // time.
                removediceValueCounter=0;
                moveCheckerWithCombinationMove(removeDiceValueList,whiteChecker);
                // The remaining dice are checked when the last step lands, not mid-way.
                return;
            }
        }
        // Reached after a single move or when nothing matched; the animation may still run, but
        // the point lists are already updated, so these checks see the new position.
        userPlayer.isAllWhiteCheckersInHomeBoard();
        if(userPlayer.getDiceValues().size()==0)
        {
            userPlayer.completeTurn();
        }
        else
        {
            userPlayer.isAnyMovePossible();
        }
    }

    /**
     * Bookkeeping happens at once and only the drawing is animated: the checker leaves its old
     * point's list, or the hit bar's list if it had no point, and joins the target's list with the
     * target's white index.
     */
    private void moveChecker(final WhiteChecker whiteChecker,final Point point) {

        Point currentPointOfWhiteChecker=null;
        //remove the checker from current point list and added the checker to new point
        if(whiteChecker.getCurrentPoint()!=null){
            currentPointOfWhiteChecker=whiteChecker.getCurrentPoint();
            whiteChecker.getCurrentPoint().getWhiteCheckerList().remove(whiteChecker);
        }
        else
        {
            if(hitCheckerBar.getHittedWhiteCheckerList().contains(whiteChecker))
            {
                hitCheckerBar.getHittedWhiteCheckerList().remove(whiteChecker);
            }
        }
        whiteChecker.setCurrentPoint(point);
        whiteChecker.setCurrentPointIndex(point.getPointIndexForWhite());
        point.getWhiteCheckerList().add(whiteChecker);

        float x1 =whiteChecker.getX();
        float y1 =whiteChecker.getY();
        float x2;
        float y2;

        // x centres the checker by taking 26.5 off the point's middle; y stacks by list count,
        // down from the top on the upper half and up from the bottom on the lower half, and the
        // half test reads this point's index, which is the target since onAreaTouched passes this.
        x2=point.getX()+point.getWidth()/2-26.5f;
        if(pointIndexForWhite>=13)
        {
            y2=point.getY()+gameScene.setCheckerY(point.getWhiteCheckerList().size());
        }
        else
        {
            y2=point.getY()+point.getHeight()-gameScene.setCheckerY(point.getWhiteCheckerList().size())-whiteChecker.getHeight();
        }
        // For the 0.5 s move the checker is raised to z-index 3 and its touch area removed, then
        // set back to 2 and re-registered when it lands.
        whiteChecker.registerEntityModifier(new MoveModifier(0.5f,x1,x2,y1,y2,new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) {

                if(audioManager!=null&& Constants.isSoundOn) {
                    audioManager.checkerMoveSound.play();
                }
                gameScene.unregisterTouchArea((WhiteChecker)item);
                ((WhiteChecker) item).setZIndex(3);
                gameScene.sortChildren();
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item) {

                // A black checker standing alone on the landing point goes to the hit bar once the
                // white one arrives.
                if (point.getBlackCheckerList().size()==1)
                {
                    hitCheckerBar.addBlackCheckerToHitCheckerBar(point.getBlackCheckerList().get(0));
                }
                gameScene.registerTouchArea((WhiteChecker)item);
                ((WhiteChecker) item).setZIndex(2);
                gameScene.sortChildren();
            }
        }));
        // The old point is restacked right away to close the gap left by the checker.
        if(currentPointOfWhiteChecker!=null)
        {
            updateCheckerPosition(currentPointOfWhiteChecker);
        }


    }

    private void moveCheckerWithCombinationMove(final ArrayList<Integer> removeDiceValueList, final WhiteChecker whiteChecker)
    {

        // The first step goes to the point whose white index is the current index minus the first
        // queued die, e.g. index 13 with dice [3, 5] goes to 10; if no point has that index,
        // nothing moves.
        int newPointIndex=(int) (whiteChecker.getCurrentPointIndex()-removeDiceValueList.get(removediceValueCounter));
        for(int j=0;j<pointList.size();j++)
        {
            if(pointList.get(j).getPointIndexForWhite()==newPointIndex)
            {
                moveCheckerForCombinationMovement(whiteChecker, pointList.get(j),removeDiceValueList);
            }
        }
    }

    /**
     * Same bookkeeping as moveChecker, but the half test reads the step's own point, and each
     * landing chains the next step from the finish listener.
     */
    private void moveCheckerForCombinationMovement(final WhiteChecker whiteChecker,final Point point,final ArrayList<Integer> removeDiceValueList) {

        Point currentPointOfWhiteChecker=null;

        if(whiteChecker.getCurrentPoint()!=null){
            currentPointOfWhiteChecker=whiteChecker.getCurrentPoint();
            whiteChecker.getCurrentPoint().getWhiteCheckerList().remove(whiteChecker);
        }
        else
        {
            if(hitCheckerBar.getHittedWhiteCheckerList().contains(whiteChecker))
            {
                hitCheckerBar.getHittedWhiteCheckerList().remove(whiteChecker);
            }
        }
        whiteChecker.setCurrentPoint(point);
        whiteChecker.setCurrentPointIndex(point.getPointIndexForWhite());
        point.getWhiteCheckerList().add(whiteChecker);

        // Runs on every step, so reaching the home board mid-move shows the bearing-off popup at
        // once.
        userPlayer.isAllWhiteCheckersInHomeBoard();
        float x1 =whiteChecker.getX();
        float y1 =whiteChecker.getY();
        float x2;
        float y2;

        x2=point.getX()+point.getWidth()/2-26.5f;
        if(point.getPointIndexForWhite()>=13)
        {
            y2=point.getY()+gameScene.setCheckerY(point.getWhiteCheckerList().size());
        }
        else
        {
            y2=point.getY()+point.getHeight()-gameScene.setCheckerY(point.getWhiteCheckerList().size())-whiteChecker.getHeight();
        }
        whiteChecker.registerEntityModifier(new MoveModifier(0.5f,x1,x2,y1,y2,new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) {

                if(audioManager!=null&& Constants.isSoundOn) {
                    audioManager.checkerMoveSound.play();
                }
                gameScene.unregisterTouchArea((WhiteChecker)item);
                ((WhiteChecker) item).setZIndex(3);
                gameScene.sortChildren();
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item) {

                if (point.getBlackCheckerList().size()==1)
                {
                    hitCheckerBar.addBlackCheckerToHitCheckerBar(point.getBlackCheckerList().get(0));
                }
                gameScene.registerTouchArea((WhiteChecker)item);
                ((WhiteChecker) item).setZIndex(2);
                gameScene.sortChildren();
                // Advanced only when a step lands, so the steps run one after another and never
                // overlap.
                removediceValueCounter=removediceValueCounter+1;
                if(removediceValueCounter<removeDiceValueList.size()&&removeDiceValueList.get(removediceValueCounter)!=null)
                {
                    int newPointIndex=(int) (whiteChecker.getCurrentPointIndex()-removeDiceValueList.get(removediceValueCounter));
                    for(int j=0;j<pointList.size();j++)
                    {
                        if(pointList.get(j).getPointIndexForWhite()==newPointIndex)
                        {
                            moveCheckerForCombinationMovement(whiteChecker, pointList.get(j),removeDiceValueList);
                        }
                    }
                }
                else {
                    // After the queued dice, a checker that stands off the touched point spends
                    // the gap as one more die. Example: at 5 with target 2, moveValue is 3; that
                    // die is removed, one bright sprite showing 3 is dimmed, and a last step runs
                    // to this point, whose landing then reaches the turn check.
                    if(whiteChecker.getCurrentPointIndex()!=pointIndexForWhite)
                    {
                        //checker did not reach this point: use the remaining distance and move it here.
                        int moveValue=(int) (whiteChecker.getCurrentPointIndex()-pointIndexForWhite);
                        int oldScore=Integer.parseInt(gameScene.getUserChangeablePipsScoreText().getText());
                        int newScore=oldScore-moveValue;
                        gameScene.getUserChangeablePipsScoreText().setText(""+newScore);
                        // The cast makes this remove(Object), removing the value 3 rather than the
                        // element at index 3.
                        userPlayer.getDiceValues().remove((Integer)moveValue);
                        for(int k=0;k<userPlayer.getDices().size();k++)
                        {
                            Sprite sprite=userPlayer.getDices().get(k);
                            int udata=(int)sprite.getUserData();
                            if(sprite.getAlpha()==1.0f)
                            {
                                if(moveValue==udata)
                                {
                                    sprite.setAlpha(0.5f);
                                    sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                                    break;
                                }
                            }
                        }
                        moveCheckerForCombinationMovement(whiteChecker,Point.this,removeDiceValueList);
                    }
                    // The checker stands on this point: the turn ends, or goes on if a move is left.
                    else if(userPlayer.getDiceValues().size()==0)
                    {
                        userPlayer.completeTurn();
                    }
                    else
                    {
                        userPlayer.isAnyMovePossible();
                    }
                }
            }
        }));
        // This hit check also runs as soon as the step is scheduled, before the animation ends.
        if (point.getBlackCheckerList().size()==1)
        {
            hitCheckerBar.addBlackCheckerToHitCheckerBar(point.getBlackCheckerList().get(0));
        }
        if(currentPointOfWhiteChecker!=null)
        {
            updateCheckerPosition(currentPointOfWhiteChecker);
        }
    }

    /**
     * Update remaining checker position in Point.
     */
    public void updateCheckerPosition(Point oldPoint) {

        // Sets every white checker still on oldPoint straight to its slot without animation,
        // keeping its x and numbering slots from 1 in list order; below index 13 they stack up
        // from the bottom with a 52 offset, otherwise down from the top.
        int posCounter=1;

        for (int i = 0;i<oldPoint.getWhiteCheckerList().size();i++)
        {
            float x1 =oldPoint.getWhiteCheckerList().get(i).getX();
            float y1 =oldPoint.getWhiteCheckerList().get(i).getY();
            float x2=x1;
            float y2;

            if(oldPoint.getPointIndexForWhite()<13)
            {
                y2=oldPoint.getY()+oldPoint.getHeight()-52-gameScene.setCheckerY(posCounter);
            }
            else
            {
                y2=oldPoint.getY()+gameScene.setCheckerY(posCounter);
            }
            oldPoint.getWhiteCheckerList().get(i).setPosition(x2,y2);
            posCounter=posCounter+1;
        }
    }
    /**
     * Shows the overlay built in applySelectionEffect; removeEffect hides it again.
     */
    public void applyEffect() {
        pointEffSprite.setVisible(true);
    }
    public void removeEffect() {
      pointEffSprite.setVisible(false);
    }

    public float getPointIndexForBlack() {
        return pointIndexForBlack;
    }

    public void setPointIndexForBlack(float pointIndexForBlack) {
        this.pointIndexForBlack = pointIndexForBlack;
    }

    public float getPointIndexForWhite() {
        return pointIndexForWhite;
    }

    public void setPointIndexForWhite(float pointIndexForWhite) {
        this.pointIndexForWhite = pointIndexForWhite;
    }


    public ArrayList<BlackChecker> getBlackCheckerList() {
        return blackCheckerList;
    }

    public void setBlackCheckerList(ArrayList<BlackChecker> blackCheckerList) {
        this.blackCheckerList = blackCheckerList;
    }

    public ArrayList<WhiteChecker> getWhiteCheckerList() {
        return whiteCheckerList;
    }

    public void setWhiteCheckerList(ArrayList<WhiteChecker> whiteCheckerList) {
        this.whiteCheckerList = whiteCheckerList;
    }


}
