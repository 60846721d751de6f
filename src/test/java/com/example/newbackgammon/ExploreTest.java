package com.example.newbackgammon;

import static org.junit.Assert.*;

import com.example.common.Constants;
import com.example.objects.*;
import com.example.scene.GameScene;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ExploreTest extends BackGammonHarness {

	static Object get(Object o, String name) throws Exception {
		Class<?> c = o.getClass();
		while (c != null) {
			try { Field f = c.getDeclaredField(name); f.setAccessible(true); return f.get(o); } catch (NoSuchFieldException e) { c = c.getSuperclass(); }
		}
		throw new NoSuchFieldException(name);
	}

	@Test
	public void explore() throws Exception {
		long seed = Long.getLong("seed", 1);
		for (int match = 0; match < Integer.getInteger("matches", 3); match++) {
			Random random = new Random(seed + match);
			newProcess();
			activity = Launcher.launch();
			if (match % 2 == 1) { tap("menu/onePlayerBtn.png"); tap("levelSelect/hard.png"); tap("levelSelect/next.png"); }
			else { tap("menu/onePlayerBtn.png"); tap("levelSelect/next.png"); }
			GameScene game = (GameScene) scene();
			UserPlayer user = (UserPlayer) get(game, "userPlayer");
			ComputerPlayer2 computer = (ComputerPlayer2) get(game, "computerPlayer");
			int steps = 0; int lastW = 0, lastB = 0; org.anddev.andengine.entity.scene.Scene lastPopup = null;
			java.util.TreeMap<String,Integer> events = new java.util.TreeMap<>();
			String status = "";
			while (steps++ < 4000) {
				if (scene() != game) { status = "left scene " + sceneId(); break; }
				HitCheckerBar bar0 = (HitCheckerBar) get(game, "hitCheckerBar");
				if (bar0.getHittedWhiteCheckerList().size() > lastW) events.merge("computerHit", 1, Integer::sum);
				if (bar0.getHittedBlackCheckerList().size() > lastB) events.merge("userHit", 1, Integer::sum);
				lastW = bar0.getHittedWhiteCheckerList().size(); lastB = bar0.getHittedBlackCheckerList().size();
				if (game.getChildScene() != null && game.getChildScene() != lastPopup) {
					lastPopup = game.getChildScene();
					if (sprite(lastPopup, "game/popupBox/noValidMovesMsg.png") != null) events.merge(user.isHasTurn() || user.isTurnRunning() ? "userSkip" : "computerSkip", 1, Integer::sum);
					if (sprite(lastPopup, "game/popupBox/bearingOffMsg.png") != null) events.merge("bearOffPopup", 1, Integer::sum);
				}
				if (game.getChildScene() != null) {
					Object bg = game.getChildScene();
					if (sprite((Entity) bg, "game/popupBox/gameWon.png") != null) { status = "WON stars " + Constants.STARTACHIEVED; break; }
					if (sprite((Entity) bg, "game/popupBox/gameLost.png") != null) { status = "LOST stars " + Constants.STARTACHIEVED; break; }
					Launcher.idle(0.5); continue;
				}
				if (game.getRollButton().isVisible() && !user.isTurnRunning() && !computer.isTurnRunning()) {
					check(game, user, computer);
					tap(game.getRollButton());
					Launcher.idle(0.6);
					continue;
				}
				if (user.isHasTurn() && user.isTurnRunning()) {
					ArrayList<WhiteChecker> list = new ArrayList<>(game.getWhiteCheckerList());
					java.util.Collections.shuffle(list, random);
					boolean moved = false;
					for (WhiteChecker c : list) {
						tap(c);
						if (user.getSelectedWhiteChecker() == null) continue;
						WhiteChecker sel = user.getSelectedWhiteChecker();
						ArrayList<Sprite> lit = new ArrayList<>();
						for (int i = 0; i < game.getChildCount(); i++)
							if (game.getChild(i) instanceof Point && game.getChild(i).getChild(0).isVisible()) lit.add((Sprite) game.getChild(i));
						if (game.getUserWinningPoint().getCheckerEffect().isVisible()) lit.add(game.getUserWinningPoint());
						if (lit.isEmpty()) { tap(sel); continue; }
						Sprite target = lit.get(random.nextInt(lit.size()));
						String before = "dice " + user.getDiceValues() + " from " + sel.getCurrentPointIndex() + " to " + (target instanceof Point ? ((Point) target).getPointIndexForWhite() : "tray") + " moves " + sel.getPossiblePointWithMove().values();
						if (target instanceof Point) {
							Point p = (Point) target;
							// tap on an empty part of the point (tip)
							float y = p.getY() < 300 ? p.getY() + p.getHeight() - 5 : p.getY() + 5;
							Launcher.tap(activity, p.getX() + p.getWidth() / 2, y);
						} else tap(target);
						Launcher.idle(1.5);
						if (user.isTurnRunning()) { int lit1 = 0; for (Sprite d : user.getDices()) if (d.hasParent() && d.getAlpha() == 1) lit1++;
							boolean anyShown = false; for (Sprite d : user.getDices()) anyShown |= d.hasParent();
							if (anyShown && lit1 != user.getDiceValues().size()) { events.merge("diceMismatch", 1, Integer::sum);
								StringBuilder sb = new StringBuilder(); for (Sprite d : user.getDices()) if (d.hasParent()) sb.append(d.getUserData()).append(d.getAlpha() == 1 ? "+ " : "- ");
								System.out.println("MISMATCH " + before + " -> left " + user.getDiceValues() + " shown " + sb + " now at " + sel.getCurrentPointIndex()); } }
						moved = true;
						break;
					}
					if (!moved) { Launcher.idle(0.5); }
					continue;
				}
				Launcher.idle(0.5);
			}
			if (steps > 4000) { HitCheckerBar bb = (HitCheckerBar) get(game, "hitCheckerBar"); System.out.println("STUCK user hasTurn " + user.isHasTurn() + " running " + user.isTurnRunning() + " dice " + user.getDiceValues() + " computer hasTurn " + computer.isHasTurn() + " running " + computer.isTurnRunning() + " dice " + computer.getDiceValues() + " selected " + (user.getSelectedWhiteChecker() != null) + " bar " + bb.getHittedWhiteCheckerList().size() + "/" + bb.getHittedBlackCheckerList().size() + " roll " + game.getRollButton().isVisible() + " popup " + game.getChildScene());
				StringBuilder sb = new StringBuilder(); for (int i = 0; i < game.getChildCount(); i++) if (game.getChild(i) instanceof Point) { Point p = (Point) game.getChild(i); sb.append((int) p.getPointIndexForWhite()).append(":w").append(p.getWhiteCheckerList().size()).append("b").append(p.getBlackCheckerList().size()).append(" "); } System.out.println(sb); }
			System.out.println("MATCH " + match + " seed " + (seed + match) + ": " + status + " steps " + steps + " pips " + game.getUserChangeablePipsScoreText().getText() + "/" + game.getComputerChangeablePipsScoreText().getText() + " scores " + Constants.USERPLAYERSCORE + "/" + Constants.COMPUTERPLAYERSCORE + " " + events);
		}
	}

	void check(GameScene game, UserPlayer user, ComputerPlayer2 computer) throws Exception {
		if (user.isTurnRunning() && hasModifiers(game)) return;
		int whitePips = 0; for (WhiteChecker c : game.getWhiteCheckerList()) whitePips += (int) c.getCurrentPointIndex();
		@SuppressWarnings("unchecked") ArrayList<BlackChecker> blacks = (ArrayList<BlackChecker>) get(game, "blackCheckerList");
		int blackPips = 0; for (BlackChecker c : blacks) blackPips += (int) c.getCurrentPointIndex();
		String u = game.getUserChangeablePipsScoreText().getText(), k = game.getComputerChangeablePipsScoreText().getText();
		if (!u.equals("" + whitePips) || !k.equals("" + blackPips)) System.out.println("PIPS MISMATCH user " + u + " vs " + whitePips + " computer " + k + " vs " + blackPips);
		HitCheckerBar bar = (HitCheckerBar) get(game, "hitCheckerBar");
		int w = bar.getHittedWhiteCheckerList().size(), b = bar.getHittedBlackCheckerList().size();
		for (WhiteChecker c : bar.getHittedWhiteCheckerList()) if (c.getCurrentPointIndex() != 25) System.out.println("BAR WHITE INDEX " + c.getCurrentPointIndex());
		int onPoints = 0;
		for (int i = 0; i < game.getChildCount(); i++) if (game.getChild(i) instanceof Point) { Point p = (Point) game.getChild(i); onPoints += p.getWhiteCheckerList().size() + p.getBlackCheckerList().size();
			if (p.getWhiteCheckerList().size() > 0 && p.getBlackCheckerList().size() > 0) System.out.println("MIXED POINT " + p.getPointIndexForWhite());
			w += p.getWhiteCheckerList().size(); b += p.getBlackCheckerList().size();
			for (WhiteChecker c : p.getWhiteCheckerList()) if (c.getCurrentPoint() != p || c.getCurrentPointIndex() != p.getPointIndexForWhite()) System.out.println("WHITE MISPLACED");
			for (BlackChecker c : p.getBlackCheckerList()) if (c.getCurrentPoint() != p || c.getCurrentPointIndex() != p.getPointIndexForBlack()) System.out.println("BLACK MISPLACED"); }
		if (w != game.getWhiteCheckerList().size() || b != blacks.size()) System.out.println("COUNT MISMATCH white " + w + "/" + game.getWhiteCheckerList().size() + " black " + b + "/" + blacks.size());
	}

	boolean hasModifiers(Entity e) throws Exception { return false; }
}
