/*
 * Drives the human player's turn, from the dice throw to the hand-over to the computer.
 * performTurn clears the computer's dice, marks the turn running, throws and shows dice, then asks
 * whether any white checker can move; Point calls isAllWhiteCheckersInHomeBoard, isAnyMovePossible
 * and completeTurn after each move. With no move the turn ends and a skip-turn popup follows. The
 * computer player is set through setComputerPlayer after construction and must be set before
 * performTurn or completeTurn runs.
 */
package com.example.objects;

import com.example.common.Constants;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;
import com.example.scene.GameScene;
import com.example.scene.popupBox;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * This class controlls user player activities.
 *@see Player
 */

public class UserPlayer extends Player {

    private ComputerPlayer2 computerPlayer;
    private TextureManager textureManager;
    /**
     * The checker the user picked; Point reads its targets from it, and completeTurn clears it.
     */
    private WhiteChecker selectedWhiteChecker;
    private HitCheckerBar hitCheckerBar;
    private GameScene gameScene;
    private BackGammon backGammon;
    private  ArrayList<WhiteChecker> whiteCheckerList;

    public UserPlayer(GameScene gameScene, TextureManager manager, ArrayList<WhiteChecker> whiteCheckerList,
                      HitCheckerBar hitCheckerBar, BackGammon backGammon) {
        super(gameScene, manager);
        this.backGammon=backGammon;
        this.textureManager=manager;
        this.hitCheckerBar=hitCheckerBar;
        this.gameScene=gameScene;
        this.whiteCheckerList=whiteCheckerList;
    }

    public void performTurn() {

        gameScene.registerTouchAreaForWhiteCheckers();
        computerPlayer.removeDicesFromBoard();
        setTurnRunning(true);
        throwDice();
        displayDice();
        isAnyMovePossible();
    }

    public void isAnyMovePossible() {

        boolean isMovePossible=false;
        // With no white checker on the hit bar every checker is tested; otherwise only those on
        // the bar, so a hit checker must re-enter first. The scan stops at the first checker that
        // can move, then clears that checker's highlights and the user winning point's effect.
        if(hitCheckerBar.getHittedWhiteCheckerList().isEmpty()) {

            for (int i = 0; i < whiteCheckerList.size(); i++) {
                if (whiteCheckerList.get(i).checkAvailableMoves()) {
                    isMovePossible = true;
                    whiteCheckerList.get(i).clearPointEffect();
                    gameScene.getUserWinningPoint().removeEffect();
                    break;
                }
            }
        }
        else
        {
            for (int i = 0; i < whiteCheckerList.size(); i++) {
                if(hitCheckerBar.getHittedWhiteCheckerList().contains(whiteCheckerList.get(i))) {
                    if (whiteCheckerList.get(i).checkAvailableMoves()) {
                        isMovePossible = true;
                        whiteCheckerList.get(i).clearPointEffect();
                        gameScene.getUserWinningPoint().removeEffect();
                        break;
                    }
                }
            }
        }

        // With no move the hand-over starts now, its own 2 s delay applies, and after 1.5 s the
        // dice are removed and the skip-turn popup opens.
        if (!isMovePossible) {

            completeTurn();
            gameScene.registerUpdateHandler(new TimerHandler(1.5f, false,
                    new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler timerHandler) {

                            removeDicesFromBoard();
                            gameScene.setChildScene(new popupBox(textureManager, backGammon,
                                    gameScene, Constants.POPUPSKIPTURN,null), false, true, true);
                        }
                    }));
        }
    }

    /**
     * When all user checker comes in home board then user able to
     * bear off checkers.
     * @return true if every white checker is in the home board
     */
    public boolean isAllWhiteCheckersInHomeBoard() {

        // Any checker above index 6 is outside the home board; clearing the shared flag lets the
        // popup show again if the checkers later all return home, and an empty list counts as all
        // home.
        for (int i = 0; i < whiteCheckerList.size(); i++) {

            if (whiteCheckerList.get(i).getCurrentPointIndex() > 6) {
                Constants.isAllWhiteCheckerAreInHomeBoardFlag = false;
                return false;
            }
        }
        // The popup shows only when the flag changes from false to true, so the static flag keeps
        // it from repeating on later moves.
        if (Constants.isAllWhiteCheckerAreInHomeBoardFlag != true) {
            //show popup box
            gameScene.setChildScene(new popupBox(textureManager, backGammon,
                    gameScene, Constants.POPUPBEARINGOFF,null), false, true,true);
        }
        Constants.isAllWhiteCheckerAreInHomeBoardFlag = true;
        return true;
    }

    /**
     * Complete user turn and pass turn to computer player.
     *
     */

    public void completeTurn() {

        // Clearing the selection at once makes touches on points do nothing, while the rest of the
        // hand-over waits 2 s.
        selectedWhiteChecker=null;
        gameScene.registerUpdateHandler(new TimerHandler(2f, false,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler timerHandler) {

                        // Swaps the highlight, with the computer's winning point at full alpha and
                        // the user's at half, then starts the computer's turn.
                        gameScene.getComputerWinningPoint().setAlpha(1.0f);
                        gameScene.getComputerWinningPoint().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                        clearCheckerEffect();
                        setTurnRunning(false);
                        setHasTurn(false);
                        removeDicesFromBoard();
                        computerPlayer.setHasTurn(true);
                        gameScene.getUserWinningPoint().setAlpha(0.5f);
                        gameScene.getUserWinningPoint().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                        computerPlayer.performTurn();
                    }
                }));
    }

    /**
     * clear selection effects from all checkers.
     */
    public void clearCheckerEffect() {

        for (int i = 0; i < whiteCheckerList.size(); i++) {
            whiteCheckerList.get(i).removeEffect();
        }
    }

    public void setComputerPlayer(ComputerPlayer2 computerPlayer) {
        this.computerPlayer = computerPlayer;
    }

    public WhiteChecker getSelectedWhiteChecker() {
        return selectedWhiteChecker;
    }

    public void setSelectedWhiteChecker(WhiteChecker selectedWhiteChecker) {
        this.selectedWhiteChecker = selectedWhiteChecker;
    }
}
