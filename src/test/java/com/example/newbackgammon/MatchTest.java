/*
 * Plays single-player matches against the computer by tapping through the window and running the
 * engine's clock, and checks the board, the opening toss, lit points, hits and the bar, passed
 * turns, the computer's moves, bearing off, wins, losses, scores and reloading. startMatch and
 * attach bind the game scene and its players through private fields, and attach must run again
 * whenever Replay or New Game puts up a new scene. playUntil drives a match in small clock steps:
 * it rolls, gives the computer fixed dice when computerDice is set, and moves the user's checkers
 * through moveOnce until a condition holds.
 */
package com.example.newbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.example.common.Constants;
import com.example.objects.BlackChecker;
import com.example.objects.ComputerPlayer2;
import com.example.objects.HitCheckerBar;
import com.example.objects.Player;
import com.example.objects.Point;
import com.example.objects.UserPlayer;
import com.example.objects.WhiteChecker;
import com.example.scene.GameScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/** A match against the computer, played through the window with the engine's clock. */
public class MatchTest extends BackGammonHarness {

	/**
	 * The match scene in play; null when a test starts, so the first playMatchesUntil always
	 * launches a new match.
	 */
	GameScene game;
	UserPlayer user;
	ComputerPlayer2 computer;
	/**
	 * The bar that holds hit checkers of both colours.
	 */
	HitCheckerBar bar;
	/** Dice the computer is given on each of its turns, or null for its own roll. */
	Integer[] computerDice;
	/**
	 * When set, moveOnce may pick a lit point holding exactly one black checker over a lower lit
	 * point.
	 */
	boolean preferHits;

	/**
	 * Launches the game, taps One Player, then each given level-select asset in order, then Next,
	 * and binds the new scene; with no taps the level select stays as it opens.
	 */
	void startMatch(String... levelSelectTaps) throws Exception {
		activity = Launcher.launch();
		tap("menu/onePlayerBtn.png");
		for (String asset : levelSelectTaps) tap(asset);
		tap("levelSelect/next.png");
		attach();
	}

	/**
	 * Rebinds game and its three parts from the scene now shown; skip it after Replay or New Game
	 * and the fields keep pointing at the old scene.
	 */
	void attach() throws Exception {
		game = (GameScene) scene();
		user = field(game, "userPlayer");
		computer = field(game, "computerPlayer");
		bar = field(game, "hitCheckerBar");
	}

	/**
	 * The computer's checkers from the scene's private list; the tests read a size under 15 as a
	 * checker borne off.
	 */
	ArrayList<BlackChecker> blackCheckers() throws Exception {
		return field(game, "blackCheckerList");
	}

	/**
	 * Collects the scene's direct children that are points, in child order; a new board has 24.
	 */
	List<Point> points() {
		List<Point> points = new ArrayList<Point>();
		for (int i = 0; i < game.getChildCount(); i++) if (game.getChild(i) instanceof Point) points.add((Point) game.getChild(i));
		return points;
	}

	/**
	 * The point with this index counted from white's side, or null when none has it.
	 */
	Point whitePoint(int index) {
		for (Point point : points()) if (point.getPointIndexForWhite() == index) return point;
		return null;
	}

	/**
	 * White indexes of points whose first child, the highlight effect, is visible, in board order,
	 * then 0 when the user's tray is lit; moveOnce reads 0 as the tray.
	 */
	List<Integer> lit() {
		List<Integer> lit = new ArrayList<Integer>();
		for (Point point : points()) if (point.getChild(0).isVisible()) lit.add((int) point.getPointIndexForWhite());
		if (game.getUserWinningPoint().getCheckerEffect().isVisible()) lit.add(0);
		return lit;
	}

	/**
	 * Parses the on-screen pip text; any name other than user reads the computer's.
	 */
	int pips(String which) {
		return Integer.parseInt((which.equals("user") ? game.getUserChangeablePipsScoreText() : game.getComputerChangeablePipsScoreText()).getText());
	}

	/**
	 * Sums each white checker's current index, which is its distance from bearing off; checkers
	 * borne off have left the list and add nothing.
	 */
	int whitePips() {
		int pips = 0;
		for (WhiteChecker checker : game.getWhiteCheckerList()) pips += (int) checker.getCurrentPointIndex();
		return pips;
	}

	/**
	 * The same for black, where a hit checker stands at 25, so a hit raises the sum.
	 */
	int blackPips() throws Exception {
		int pips = 0;
		for (BlackChecker checker : blackCheckers()) pips += (int) checker.getCurrentPointIndex();
		return pips;
	}

	/** The dice still unused on the board: shown and not dimmed. */
	List<Integer> shownDice(Player player) {
		// Values come from each die's user data, in getDices order, so dice given as 3 and 5 read
		// [3, 5] until the 3 is played and then [5].
		List<Integer> shown = new ArrayList<Integer>();
		for (Sprite die : player.getDices()) if (die.hasParent() && die.getAlpha() == 1) shown.add((Integer) die.getUserData());
		return shown;
	}

	/**
	 * Replaces the roll with fixed values and redraws the dice; the values are copied into a new
	 * list, and four equal values stand for a double.
	 */
	static void give(Player player, Integer... dice) {
		player.setDiceValues(new ArrayList<Integer>(Arrays.asList(dice)));
		player.displayDice();
	}

	/**
	 * The popup over the match, or null when none is open.
	 */
	Scene popup() {
		return game.getChildScene();
	}

	boolean popupShows(String asset) {
		return popup() != null && sprite(popup(), asset) != null;
	}

	/**
	 * True once either end-of-match popup shows; playUntil gives up on that match then.
	 */
	boolean ended() {
		return popupShows("game/popupBox/gameWon.png") || popupShows("game/popupBox/gameLost.png");
	}

	/** Whether a die lets a checker on the bar enter. */
	boolean canEnter() {
		// A bar checker enters on point 25 minus the die, so a 3 aims at 22; that point is open
		// unless two or more black checkers hold it.
		for (int die : user.getDiceValues()) if (whitePoint(25 - die).getBlackCheckerList().size() < 2) return true;
		return false;
	}

	void tapPoint(int whiteIndex) {
		tap(whitePoint(whiteIndex));
	}

	/** Tosses until the user wins, reloading the match after each toss the user does not win. */
	void userWinsToss() throws Exception {
		// Up to 200 tosses, each read after 3.2 seconds of clock from the winner the scene stores
		// in Constants; a lost or tied toss is thrown away with Replay, which builds a new scene,
		// so attach rebinds before the next try.
		for (int toss = 0; toss < 200; toss++) {
			tap(game.getRollButton());
			Launcher.idle(3.2);
			if (Constants.TOSSWINNER.equals(Constants.USERPLAYER)) return;
			tap("game/sideMenu/replayBtn.png");
			attach();
		}
		fail("the user never won the toss");
	}

	/**
	 * Plays on with the clock until done holds, and says whether it did before the match ended:
	 * rolls when Roll shows, gives the computer its dice, and on the user's turn moves a checker
	 * to a lit point or the tray, a hit first when preferHits is set.
	 */
	boolean playUntil(BooleanSupplier done) throws Exception {
		// Whether the computer's turn ran on the previous step, so the fixed dice go in only on
		// the step its turn starts.
		boolean computerWasRunning = false;
		String lastPositions = "";
		// At most 30000 steps, and every branch runs at least a tenth of a second of clock, so
		// about fifty minutes of game time before it fails.
		for (int step = 0; step < 30000; step++) {
			if (done.getAsBoolean()) return true;
			String positions = "";
			// A step where any child of the scene has moved since the last one counts as motion,
			// and the user's move waits for a still board.
			for (int i = 0; i < game.getChildCount(); i++) positions += game.getChild(i).getX() + "," + game.getChild(i).getY() + " ";
			boolean moving = !positions.equals(lastPositions);
			lastPositions = positions;
			// False rather than an error once a match ends or the scene is replaced, so
			// playMatchesUntil can start another.
			if (ended() || scene() != game) return false;
			// The fixed dice go in only while no black checker is on the bar; otherwise the
			// computer's own roll stands.
			if (computer.isTurnRunning() && !computerWasRunning && computerDice != null && bar.getHittedBlackCheckerList().isEmpty())
				give(computer, computerDice);
			computerWasRunning = computer.isTurnRunning();
			// Roll is tapped only with no popup and neither turn running, which covers the toss as
			// well as each of the user's rolls.
			if (popup() == null && game.getRollButton().isVisible() && !user.isTurnRunning() && !computer.isTurnRunning()) {
				tap(game.getRollButton());
			} else if (popup() == null && user.isHasTurn() && user.isTurnRunning() && !user.getDiceValues().isEmpty() && !shownDice(user).isEmpty() && !moving) {
				moveOnce();
			} else {
				Launcher.idle(0.1);
			}
		}
		throw new AssertionError("the match did not end\n" + Launcher.screen(activity));
	}

	/** Plays on until done holds, in the current match and then in new ones, at most five. */
	void playMatchesUntil(BooleanSupplier done, String... levelSelectTaps) throws Exception {
		// The bound match, if any, is tried first; only when it ends without done holding are new
		// matches launched.
		if (game != null && playUntil(done)) return;
		for (int match = 0; match < 5; match++) {
			// Resets the shared Constants to their launch values before each new launch, as a
			// separate test would start.
			newProcess();
			startMatch(levelSelectTaps);
			if (playUntil(done)) return;
		}
		fail("not reached in five matches");
	}

	void moveOnce() {
		// Tries each white checker in turn, over a copy because a move or bear-off can change the
		// live list; a tap that selects nothing is skipped, and a selection that lights nothing is
		// undone by a second tap.
		for (WhiteChecker checker : new ArrayList<WhiteChecker>(game.getWhiteCheckerList())) {
			tap(checker);
			WhiteChecker selected = user.getSelectedWhiteChecker();
			if (selected == null) continue;
			List<Integer> lit = lit();
			if (lit.isEmpty()) {
				tap(selected);
				continue;
			}
			// Walks lit from its first entry, taking any lower index or, under preferHits, any
			// board point with a single black checker; lit [16, 21] with one black on 21 picks 21,
			// while [21, 16] ends on 16, and the tray's 0, listed last and lowest, always wins
			// when lit.
			int target = lit.get(0);
			for (int index : lit)
				if (index < target || (preferHits && index > 0 && whitePoint(index).getBlackCheckerList().size() == 1)) target = index;
			if (target == 0) tap(game.getUserWinningPoint());
			else tapPoint(target);
			return;
		}
		// Reached when no checker could move; the clock still runs so the loop advances.
		Launcher.idle(0.1);
	}

	@Test
	public void boardStartsWithBothSidesAtTheirStartingPoints() throws Exception {
		startMatch();
		assertEquals(24, points().size());
		assertEquals(15, game.getWhiteCheckerList().size());
		assertEquals(15, blackCheckers().size());
		int[] counts = { 2, 5, 3, 5 }, indexes = { 24, 13, 8, 6 };
		for (int i = 0; i < 4; i++) {
			assertEquals(counts[i], whitePoint(indexes[i]).getWhiteCheckerList().size());
			// Black's start mirrors white's: white index i is black's 25 minus i, so white's two
			// on 24 face black's two on white index 1.
			assertEquals(counts[i], whitePoint(25 - indexes[i]).getBlackCheckerList().size());
		}
		assertEquals("game/whiteChecker1.png", game.getWhiteCheckerList().get(0).getTextureRegion().getAssetPath());
		assertEquals("game/blackChecker1.png", blackCheckers().get(0).getTextureRegion().getAssetPath());
		for (String text : Arrays.asList("robolec..", "Player 1", "Score: 0", "167")) assertNotNull(text, findText(text));
		// The starting count: 2 x 24 + 5 x 13 + 3 x 8 + 5 x 6 = 48 + 65 + 24 + 30 = 167.
		assertEquals(167, pips("user"));
		assertEquals(167, pips("computer"));
		assertTrue(game.getRollButton().isVisible());
	}

	@Test
	public void tossRollsAgainOnEqualDiceElseTheWinnerGoesFirst() throws Exception {
		startMatch();
		boolean tie = false, userWon = false, computerWon = false;
		// Up to 300 tosses until a tie, a user win and a computer win have each been seen; a tie
		// clears by itself after two seconds and tosses again, the other outcomes end in Replay
		// and attach.
		for (int toss = 0; toss < 300 && !(tie && userWon && computerWon); toss++) {
			tap(game.getRollButton());
			assertTrue(user.getTurnDice().hasParent() && computer.getTurnDice().hasParent());
			Launcher.idle(1.1);
			// Child 1 of the toss popup is its message.
			String message = ((Text) popup().getChild(1)).getText();
			if (user.getTurnDecideDiceValue() == computer.getTurnDecideDiceValue()) {
				tie = true;
				assertTrue(message, message.contains("Roll Dice Again"));
				Launcher.idle(2);
				assertNull(popup());
				continue;
			}
			// The lower toss die loses, so the higher one goes first.
			boolean computerFirst = user.getTurnDecideDiceValue() < computer.getTurnDecideDiceValue();
			if (computerFirst) {
				// The popup has gone and the computer's turn is yet to start: the hidden Roll tosses no more.
				Launcher.idle(2);
				tap(game.getRollButton());
				assertFalse(user.getTurnDice().hasParent());
			}
			Launcher.idle(computerFirst ? 0.5 : 2.5);
			if (!computerFirst) {
				userWon = true;
				assertTrue(message, message.startsWith("Player 1") && message.contains("White Checker goes First"));
				assertTrue(game.getRollButton().isVisible() && user.isHasTurn());
				tap(game.getRollButton());
				assertTrue(user.isTurnRunning());
			} else {
				assertTrue(message, message.startsWith("robolectric") && message.contains("Black Checker goes First"));
				assertTrue(computer.isTurnRunning());
				if (!computerWon) {
					// The computer's turn hands over once: the points that the user then lights stay lit.
					assertTrue(playUntil(() -> !computer.isTurnRunning()));
					tap(game.getRollButton());
					// Fixed 3 and 5 give the checker on 13 a known set of points to light.
					give(user, 3, 5);
					tap(whitePoint(13).getWhiteCheckerList().get(0));
					List<Integer> lit = lit();
					assertFalse(lit.isEmpty());
					Launcher.idle(1);
					assertEquals(lit, lit());
				}
				computerWon = true;
			}
			tap("game/sideMenu/replayBtn.png");
			attach();
		}
		assertTrue(tie && userWon && computerWon);
	}

	@Test
	public void userTurnLightsReachablePointsAndMovesOnTouch() throws Exception {
		startMatch();
		userWinsToss();
		tap(game.getRollButton());
		assertEquals(user.getDiceValues(), shownDice(user));
		// A roll holds two dice, or four for a double.
		assertEquals(user.getDiceValues().size() == 4 ? 4 : 2, user.getDiceValues().size());
		give(user, 3, 5);
		WhiteChecker checker = whitePoint(24).getWhiteCheckerList().get(1);
		tap(checker);
		// From 24 a 3 reaches 21; a 5 would reach 19, held by black's five starting checkers, and
		// the full 8 reaches 16 through 21.
		assertEquals(Arrays.asList(16, 21), lit());
		tap(checker);
		assertTrue(lit().isEmpty());
		assertNull(user.getSelectedWhiteChecker());
		tap(checker);
		// A tap away from any lit point cancels the selection.
		Launcher.tap(activity, 445, 300);
		assertTrue(lit().isEmpty());
		assertNull(user.getSelectedWhiteChecker());
		tap(checker);
		// Point 20 is not lit, so the tap moves nothing, the count stays 167 and both dice stay
		// shown.
		tapPoint(20);
		Launcher.idle(1);
		assertEquals(24, (int) checker.getCurrentPointIndex());
		assertEquals(167, pips("user"));
		assertEquals(Arrays.asList(3, 5), shownDice(user));
		tap(checker);
		tapPoint(21);
		Launcher.idle(1);
		assertSame(whitePoint(21), checker.getCurrentPoint());
		// A checker on a point sits 6 units right of the point's x.
		assertEquals(whitePoint(21).getX() + 6, checker.getX(), 0.01);
		// The 3 is played: 167 - 3 = 164.
		assertEquals(164, pips("user"));
		assertEquals(Arrays.asList(5), shownDice(user));
		// The fifth checker on 13 plays the 5 to 8, 164 - 5 = 159, which uses the last die and
		// hands the turn over.
		tap(whitePoint(13).getWhiteCheckerList().get(4));
		tapPoint(8);
		Launcher.idle(2.1);
		assertEquals(159, pips("user"));
		assertTrue(computer.isHasTurn() && computer.isTurnRunning());
	}

	@Test
	public void userHitsALoneCheckerAndMustEnterFromTheBar() throws Exception {
		preferHits = true;
		// Holds the computer's count from the last step without a hit, so the rise caused by the
		// hit can be checked.
		final int[] before = new int[1];
		playMatchesUntil(() -> {
			if (bar.getHittedBlackCheckerList().isEmpty()) before[0] = pips("computer");
			return !bar.getHittedBlackCheckerList().isEmpty();
		}, "levelSelect/hard.png");
		BlackChecker hit = bar.getHittedBlackCheckerList().get(0);
		// A hit black checker stands at 25 and belongs to no point.
		assertEquals(25, (int) hit.getCurrentPointIndex());
		assertNull(hit.getCurrentPoint());
		Launcher.idle(1);
		assertEquals(blackPips(), pips("computer"));
		assertTrue(pips("computer") > before[0]);
		// Plays on, in new hard matches if needed, until a white checker is on the bar in the
		// user's quiet turn and some die can enter.
		playMatchesUntil(() -> !bar.getHittedWhiteCheckerList().isEmpty() && user.isTurnRunning() && popup() == null && canEnter(),
				"levelSelect/hard.png");
		// A board checker other than the one the last move left selected.
		for (WhiteChecker checker : game.getWhiteCheckerList())
			if (checker.getCurrentPoint() != null && checker != user.getSelectedWhiteChecker()) {
				// While a checker is on the bar, a board checker can be neither selected nor light
				// anything.
				tap(checker);
				assertNotSame(checker, user.getSelectedWhiteChecker());
				assertFalse(checker.getChild(0).isVisible());
				assertTrue(lit().isEmpty());
				break;
			}
		WhiteChecker onBar = bar.getHittedWhiteCheckerList().get(0);
		tap(onBar);
		assertSame(onBar, user.getSelectedWhiteChecker());
		assertFalse(lit().isEmpty());
		// Checkers on the bar stay at y 0 or below on screen.
		for (WhiteChecker checker : bar.getHittedWhiteCheckerList()) assertTrue(checker.getY() >= 0);
		assertEquals(whitePips(), pips("user"));
	}

	@Test
	public void noValidMovePopupPassesTheTurn() throws Exception {
		// The popup is waited for while the computer is idle, so it belongs to the user's turn.
		playMatchesUntil(() -> popupShows("game/popupBox/noValidMovesMsg.png") && !computer.isTurnRunning(), "levelSelect/hard.png");
		assertTrue(user.isHasTurn());
		// Three seconds later the popup has passed the turn to the computer.
		Launcher.idle(3);
		assertFalse(user.isHasTurn());
		assertTrue(computer.isTurnRunning());
	}

	@Test
	public void computerPlaysItsDiceOnEasyAndHard() throws Exception {
		preferHits = true;
		for (String level : new String[] { "levelSelect/easy.png", "levelSelect/hard.png" }) {
			// saw[0]: a black checker on the bar during the computer's turn; saw[1]: a white
			// checker hit.
			final boolean[] saw = new boolean[2];
			// Black positions when the computer's turn was first seen, cleared at the turn's end
			// and when a new match is bound.
			final List<Integer> startOfTurn = new ArrayList<Integer>();
			final GameScene[] match = new GameScene[1];
			BooleanSupplier enteredHitAndBoreOff = () -> {
				try {
					if (match[0] != game) startOfTurn.clear();
					match[0] = game;
					if (computer.isTurnRunning() && startOfTurn.isEmpty())
						for (BlackChecker checker : blackCheckers()) startOfTurn.add((int) checker.getCurrentPointIndex());
					if (!bar.getHittedBlackCheckerList().isEmpty() && computer.isTurnRunning()) {
						List<BlackChecker> blacks = blackCheckers();
						for (int i = 0; i < blacks.size(); i++)
							if (startOfTurn.get(i) != 25) assertEquals((int) startOfTurn.get(i), (int) blacks.get(i).getCurrentPointIndex());
						saw[0] = true;
					}
					saw[1] |= !bar.getHittedWhiteCheckerList().isEmpty();
					// At each turn's end, after a second, both shown counts match the sums, no
					// point holds both colours, and the user has the turn with Roll shown.
					if (!computer.isTurnRunning() && !startOfTurn.isEmpty()) {
						startOfTurn.clear();
						Launcher.idle(1);
						assertEquals(blackPips(), pips("computer"));
						assertEquals(whitePips(), pips("user"));
						for (Point point : points()) assertFalse(point.getWhiteCheckerList().size() > 0 && point.getBlackCheckerList().size() > 0);
						assertTrue(user.isHasTurn() && game.getRollButton().isVisible());
					}
					// Done once black has been on the bar, white has been hit and black has borne
					// off a checker.
					return saw[0] && saw[1] && blackCheckers().size() < 15;
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			};
			// Cleared so the hard level starts a new match rather than reusing the easy one.
			game = null;
			playMatchesUntil(enteredHitAndBoreOff, level);
		}
	}

	/**
	 * Counts the popup's children showing the star asset; each child is read as a sprite.
	 */
	int stars() {
		int stars = 0;
		for (int i = 0; i < popup().getChildCount(); i++)
			if ("game/popupBox/star.png".equals(((Sprite) popup().getChild(i)).getTextureRegion().getAssetPath())) stars++;
		return stars;
	}

	@Test
	public void allCheckersHomeShowsThePopupThenTheLitTrayBearsOff() throws Exception {
		// The computer is given a 1 and a 2 on every turn.
		computerDice = new Integer[] { 1, 2 };
		playMatchesUntil(() -> popupShows("game/popupBox/bearingOffMsg.png"));
		// The bearing-off popup shows with every white checker on points 1 to 6.
		for (WhiteChecker checker : game.getWhiteCheckerList()) assertTrue(checker.getCurrentPointIndex() <= 6);
		// Child 1 of the tray is its borne-off count.
		final Text count = (Text) game.getUserWinningPoint().getChild(1);
		assertEquals("0", count.getText());
		assertTrue(playUntil(() -> !count.getText().equals("0")));
		assertEquals("1", count.getText());
		assertEquals(14, game.getWhiteCheckerList().size());
		assertEquals(whitePips(), pips("user"));
	}

	@Test
	public void lastCheckerBorneOffWinsWithStarsByTheRuleAndNewGameKeepsTheScore() throws Exception {
		computerDice = new Integer[] { 1, 2 };
		playMatchesUntil(() -> popupShows("game/popupBox/gameWon.png"));
		// Stars expected: 1 if black has borne off any checker, else 2, and 3 if any black checker
		// stands above 18, on the user's home points or the bar; 15 black with one on 19 gives 3.
		int stars = blackCheckers().size() < 15 ? 1 : 2;
		for (BlackChecker checker : blackCheckers()) if (checker.getCurrentPointIndex() > 18) stars = 3;
		assertEquals(stars, stars());
		assertEquals(stars, Constants.USERPLAYERSCORE);
		tap("game/popupBox/newGameBtn.png");
		// New Game builds a new scene 3 that shows the kept score.
		assertNotSame(game, scene());
		attach();
		assertEquals(3, sceneId());
		assertNotNull(findText("Score: " + stars));
		assertTrue(playUntil(() -> popupShows("game/popupBox/gameWon.png")));
		tap("game/popupBox/popupMenuBtn.png");
		// The popup's menu button leads to scene 1.
		assertEquals(1, sceneId());
	}

	@Test
	public void computersLastCheckerBorneOffLosesTheMatch() throws Exception {
		// The computer is given double six on every turn.
		computerDice = new Integer[] { 6, 6, 6, 6 };
		playMatchesUntil(() -> popupShows("game/popupBox/gameLost.png"));
		// The same star rule, mirrored for the user's checkers.
		int stars = game.getWhiteCheckerList().size() < 15 ? 1 : 2;
		for (WhiteChecker checker : game.getWhiteCheckerList()) if (checker.getCurrentPointIndex() > 18) stars = 3;
		assertEquals(stars, Constants.COMPUTERPLAYERSCORE);
		tap("game/popupBox/newGameBtn.png");
		attach();
		assertNotNull(findText("Score: " + stars));
		assertTrue(playUntil(() -> popupShows("game/popupBox/gameLost.png")));
		tap("game/popupBox/popupMenuBtn.png");
		assertEquals(1, sceneId());
	}

	/**
	 * A direct child text of the scene equal to this text, or null.
	 */
	Text findText(String text) {
		for (int i = 0; i < game.getChildCount(); i++)
			if (game.getChild(i) instanceof Text && ((Text) game.getChild(i)).getText().equals(text)) return (Text) game.getChild(i);
		return null;
	}

	@Test
	public void reloadRestartsAndTheMenuPopupLeavesOrCancels() throws Exception {
		startMatch();
		tap(game.getRollButton());
		// Four seconds cover the toss before Replay.
		Launcher.idle(4);
		// Replay builds a new scene back at the start: Roll shown and 167 pips.
		tap("game/sideMenu/replayBtn.png");
		assertNotSame(game, scene());
		attach();
		assertTrue(game.getRollButton().isVisible());
		assertEquals(167, pips("user"));
		tap("game/sideMenu/menuBtn.png");
		assertTrue(popupShows("game/popupBox/menuMsg.png"));
		tap("game/popupBox/cancelBtn.png");
		assertNull(popup());
		tap(game.getRollButton());
		assertTrue(user.getTurnDice().hasParent());
		tap("game/sideMenu/menuBtn.png");
		// Leaving through the menu popup works while the toss dice are up.
		tap("game/popupBox/popupMenuBtn.png");
		assertEquals(1, sceneId());
	}
}
