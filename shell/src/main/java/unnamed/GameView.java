/*
 * Full-screen game canvas that turns key events into per-frame action bit masks, loads a string
 * table for the chosen language, and paints the current screen from the shared LifeGame state.
 * keyPressed and keyReleased fold each key into masks and a live slot. advanceKeyFrame shifts that
 * slot into a short history, which getKeyState reads to tell a press, a hold and a release apart.
 * paint picks its layers by LifeGame.state.screen. On screens 9 and 10 it also draws the HUD,
 * whose needs and skills panels slide two pixels per paint toward the layout chosen by
 * togglePanelOrder.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameView extends GameCanvas {

	public static String trialLabel;
	public static String languageCode;
	public boolean ready;

	/**
	 * The HUD helpers read the display height through this static rather than through this, so it
	 * has to point at the view being painted.
	 */
	public static GameView instance;
	private Image needsPanelImage;
	private Image skillsPanelImage;
	private Image softkeyPanelImage;
	private Image needsBarsImage;
	private Image skillBeadImage;
	private Image skillGaugeImage;
	private Image phoneImage;
	/**
	 * Holds one entry per string in the resource, kept as bytes from the platform default
	 * encoding; getString turns an entry back into a String with the same encoding.
	 */
	private byte[][] stringTable;
	/**
	 * Holds six {x, y} pairs, one per need. x is measured from the panel's left edge, and y from
	 * the panel's top down to the bottom of a 21-pixel-tall bar.
	 */
	private static final int[][] needsBarPositions = { { 22, 28 }, { 52, 28 },
			{ 78, 28 }, { 106, 28 }, { 137, 28 }, { 166, 28 } };
	private static final int[][] skillBeadPositions = { { 25, 28 }, { 58, 28 },
			{ 95, 28 }, { 130, 28 }, { 164, 28 } };
	/**
	 * Slot 2 is the live mask that key events edit. Slots 1 and 0 hold the last and the
	 * one-before-last frames, as copied in by advanceKeyFrame.
	 */
	private int[] pressedActions;
	/**
	 * When true, the needs panel slides into place and the skills panel is pushed down by the
	 * needs panel height. When false, the reverse happens.
	 */
	private boolean panelOrder;
	private int panelOffset;
	/**
	 * heldMask and releasedMask gather every action pressed or released since the last
	 * advanceKeyFrame, so a tap that starts and ends within one frame is still seen.
	 */
	private int heldMask;
	private int releasedMask;

	public GameView() {
		super(false);
		setFullScreenMode(true);
		pressedActions = new int[3];
	}

	public final void loadImages() {
		needsPanelImage = GraphicsUtil.loadImage("panels/NeedsPanel_BG", true);
		skillsPanelImage = GraphicsUtil.loadImage("panels/SkillsPanel_BG", true);
		softkeyPanelImage = GraphicsUtil
				.loadImage("panels/softkey_panel", true);
		needsBarsImage = GraphicsUtil.loadImage("panels/Needs_bars_ALL", true);
		skillBeadImage = GraphicsUtil.loadImage("panels/Skills_Bead_all", true);
		skillGaugeImage = GraphicsUtil.loadImage("panels/Skill_Gauge_strip",
				true);
		phoneImage = GraphicsUtil.loadImage("in_game_menus/phone", true);
		panelOrder = true;
		// Starting at the full needs panel height matches panelOrder true, so the HUD does not
		// slide when it is first shown.
		panelOffset = needsPanelImage.getHeight();
	}

	/**
	 * Call once per frame. Passing false keeps slot 2 as it is, so keys still held carry into the
	 * next frame; passing true also forgets them.
	 */
	public final void advanceKeyFrame(boolean reset) {
		for (int i = 0; i < 2; i++)
			pressedActions[i] = pressedActions[i + 1];

		if (reset)
			pressedActions[2] = 0;
		heldMask = 0;
		releasedMask = 0;
	}

	/**
	 * Returns 2 for a press: the action is set in slot 1 but not slot 0, or it was both pressed
	 * and released this frame. It returns 8 when set in both slots, 4 when set only in slot 0, and
	 * 1 when set in neither. If action has several bits, any one of them that matches counts.
	 */
	public final int getKeyState(int action) {
		if ((heldMask & releasedMask & action) != 0)
			return 2;
		boolean wasUp = (pressedActions[1] & action) != 0;
		boolean isDown = (pressedActions[0] & action) != 0;
		return isDown ? wasUp ? 8 : 4 : wasUp ? 2 : 1;
	}

	/**
	 * Maps a key code to one action bit, giving 0 when the key is unknown. Keypad digits and the
	 * listed negative codes come first. For example, KEY_NUM4 and -3 both give 4, the same bit the
	 * LEFT game action gives in the fallback, so either key reads as one action.
	 */
	public final int getGameAction(int keyCode) {
		int ret = 0;
		switch (keyCode) {
		case KEY_NUM4:
		case -3:
			ret = 4;
			break;
		case KEY_NUM8:
		case -2:
			ret = 2;
			break;
		case KEY_NUM2:
		case -1:
			ret = 1;
			break;
		case KEY_NUM6:
		case -4:
			ret = 8;
			break;
		case KEY_NUM1:
			ret = 16;
			break;
		case KEY_NUM3:
			ret = 32;
			break;
		case KEY_NUM7:
			ret = 64;
			break;
		case KEY_NUM9:
			ret = 128;
			break;
		case KEY_NUM5:
			ret = 256;
			break;
		case -6:
			ret = 512;
			break;
		case KEY_NUM0:
			ret = 2048;
			break;
		case -7:
			ret = 1024;
			break;
		case KEY_POUND:
			ret = 4096;
			break;
		case KEY_STAR:
			ret = 8192;
			break;
		}
		if (ret == 0) {
			switch (super.getGameAction(keyCode)) {
			case DOWN:
				ret = 2;
				break;
			case LEFT:
				ret = 4;
				break;
			case RIGHT:
				ret = 8;
				break;
			case UP:
				ret = 1;
				break;
			case GAME_B:
				ret = 32;
				break;
			case GAME_C:
				ret = 64;
				break;
			case GAME_D:
				ret = 128;
				break;
			case GAME_A:
				ret = 16;
				break;
			case FIRE:
				ret = 256;
			}
		}
		return ret;
	}

	public final boolean isActionPressed(int action) {
		return getKeyState(action) == 2;
	}

	/**
	 * Reads a short count, then that many UTF strings. If any step throws, the error is printed
	 * and the table is left null or partly filled. setLanguage must run before this, because the
	 * file name is built from the language code.
	 */
	public final void loadStrings() {
		String lang = GameView.getLanguage();
		DataInputStream dataInputStream = null;
		try {
			dataInputStream = new DataInputStream(getClass()
					.getResourceAsStream("/sims2/" + lang + "_s"));
			stringTable = new byte[dataInputStream.readShort()][];
			for (int i = 0; i < stringTable.length; i++)
				stringTable[i] = dataInputStream.readUTF().getBytes();
		} catch (Exception e) {
			System.out.println("loading /sims2/" + lang
					+ "_s exception :" + e);
		} finally {
			try {
				if (dataInputStream != null)
					dataInputStream.close();
			} catch (Exception e) {
			}
		}
	}

	public static void setLanguage(String lang) {
		languageCode = lang;

		// For codes other than these five, trialLabel keeps its previous value.
		if ("en".equals(lang))
			trialLabel = "FREE TRIAL";
		else if ("fr".equals(lang))
			trialLabel = "DÉMO GRATUITE";
		else if ("it".equals(lang))
			trialLabel = "PROVA GRATUITA";
		else if ("de".equals(lang))
			trialLabel = "FREIE TESTVERSION";
		else if ("es".equals(lang))
			trialLabel = "DEMO GRATIS";
	}

	private static String getLanguage() {
		return languageCode;
	}

	public final String getString(int i) {
		String answer = new String(stringTable[i]);

		// Two entries get a text substitution after lookup; every other index comes back
		// unchanged.
		if (i == 46)
			answer = replaceAll(answer, "2006", "2007");
		else if (i == 331)
			answer = replaceAll(answer, "www.vendor.example", "help@vendor.example");
		return answer;
	}

	/**
	 * Each pass rebuilds the string around the first match and searches again, so text produced by
	 * a replacement is scanned too.
	 */
	private static String replaceAll(String in, String search, String repl) {
		int index;
		while ((index = in.indexOf(search)) != -1)
			in = in.substring(0, index) + repl
					+ in.substring(index + search.length());
		return in;
	}

	public final synchronized void paint(Graphics g) {
		// Drawing is clipped to the 240-wide layout that all the HUD coordinates assume; on a display
		// taller than 432 the clip takes in the extra height that the panels move down by.
		g.setClip(0, 0, 240, Math.max(432, getHeight()));
		try {
			if (ready) {
				// No backdrop is drawn on screens 0, 9 and 10; 9 and 10 draw the world background
				// themselves.
				if (LifeGame.backdrop != null
						&& LifeGame.state.screen != 9
						&& LifeGame.state.screen != 0
						&& LifeGame.state.screen != 10) {
					g.drawImage(LifeGame.backdrop, 0, 0, Graphics.TOP | Graphics.LEFT);
				}
				switch (LifeGame.state.screen) {
				case 7:
					if (LifeGame.state.player != null)
						LifeGame.state.player.drawAt(g, 108, 60);
					g.drawImage(LifeGame.needIcons[0],
							LifeGame.needPositions[0][0],
							LifeGame.needPositions[0][1], Graphics.TOP | Graphics.LEFT);
					g.drawImage(LifeGame.skillIcons[0],
							LifeGame.skillPositions[0][0],
							LifeGame.skillPositions[0][1], Graphics.TOP | Graphics.LEFT);
				// Case 7 has no break, so it runs on into the HUD paint that these screens share.
				case 5:
				case 6:
				case 17:
				case 19:
				case 21:
				case 22:
					HudRenderer.paint(g);
					break;
				case 9:
				case 10:
					WorldRenderer.renderer.drawBackground(g);
					instance.paintHud(g);
					WorldRenderer.renderer.drawForeground(g);
					HudRenderer.paint(g);
					if ((LifeGame.state.flags & 4) != 0) {
						GraphicsUtil.drawLabel(g, LifeGame.state.label, 236,
								353, 16510213, Graphics.BOTTOM | Graphics.RIGHT);
					}
					break;
				case 11:
				case 12:
				case 13:
					if (LifeGame.phoneBackdrop != null)
						g.drawImage(LifeGame.phoneBackdrop,
								LifeGame.phoneX, LifeGame.phoneY, Graphics.TOP | Graphics.LEFT);
					for (int i = 0; i < 6; i++) {
						if (LifeGame.needIcons[i] != null)
							g.drawImage(LifeGame.needIcons[i],
									LifeGame.needPositions[i][0],
									LifeGame.needPositions[i][1], Graphics.TOP | Graphics.LEFT);
						if (LifeGame.skillIcons[i] != null)
							g.drawImage(LifeGame.skillIcons[i],
									LifeGame.skillPositions[i][0],
									LifeGame.skillPositions[i][1], Graphics.TOP | Graphics.LEFT);
					}
					if (LifeGame.state.screen == 12
							|| LifeGame.state.screen == 13) {
						LifeGame.state.player.drawAt(g, 20, 100);
						LifeGame.state.partner.drawAt(g, 220, 100);
					}
					HudRenderer.paint(g);
				}

				// Screen 14 draws only sprite slots 17 and 18; every other screen draws every
				// non-null slot from 0 to 18.
				if (LifeGame.state.screen == 14) {
					if (LifeGame.state.sprites[17] != null)
						LifeGame.state.sprites[17].draw(g);
					if (LifeGame.state.sprites[18] != null)
						LifeGame.state.sprites[18].draw(g);
				} else {
					for (int i = 0; i < 19; i++)
						if (LifeGame.state.sprites[i] != null)
							LifeGame.state.sprites[i].draw(g);
				}

			}

		} catch (Exception e) {
		}

		g.translate(g.getTranslateX(), g.getTranslateY());
	}

	public final void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		heldMask |= action;
		// Setting the bit in slot 2 and also in heldMask lets getKeyState report a press even when
		// the release comes before the next frame.
		pressedActions[2] |= action;
	}

	public final void keyReleased(int keyCode) {
		int action = getGameAction(keyCode);
		releasedMask |= action;
		pressedActions[2] &= ~action;
	}

	public final void showNotify() {
		LifeGame.state.resume();
	}

	public final void hideNotify() {
		// Clears the live key slot so that keys held while the canvas is hidden do not stay down
		// when it is shown again; the game is paused unless the screen is 15.
		advanceKeyFrame(true);
		if (LifeGame.state.screen != 15)
			LifeGame.state.pauseGame(true);
	}

	public final void togglePanelOrder() {
		panelOrder = !panelOrder;
	}

	private void paintHud(Graphics g) {
		updatePanelOffset();
		paintSimStatus(g);
		// The panel drawn second is painted over the first, and the softkey panel, drawn last,
		// covers both.
		if (panelOrder) {
			paintNeedsBars(g);
			paintSkillBeads(g);
		} else {
			paintSkillBeads(g);
			paintNeedsBars(g);
		}
		paintSoftkeys(g);
	}

	private void paintNeedsBars(Graphics g) {
		int displayOffset = 0;
		displayOffset = instance.getHeight() - 432;
		if (displayOffset < 0)
			displayOffset = 0;
		int px = 0;
		// Both panels are anchored by their bottom edge. As panelOffset rises from 0 to the needs
		// panel height, this bottom moves up from needs-height pixels below the softkey panel's
		// top until it rests right on it.
		int py = 432
				+ (needsPanelImage.getHeight() - panelOffset)
				- softkeyPanelImage.getHeight() + displayOffset;
		g.drawImage(needsPanelImage, px, py, Graphics.BOTTOM | Graphics.LEFT);
		py -= needsPanelImage.getHeight();
		int maxNeed = 5120;
		int fullBarLength = 10;
		int i = 0;
		do {
			if (i > 5)
				break;
			int v = LifeGame.state.getNeed(i);
			// This rounds up to tenths of 5120 and then subtracts one. For example, 2560 gives 5 -
			// 1 = 4 and 5120 gives 9, while values up to 512 give 0 and draw no bar.
			int n = (v * fullBarLength + maxNeed - 1) / maxNeed;
			n--;
			if (n > 0 && n <= fullBarLength) {
				Image barGauges = needsBarsImage;
				px = 0 + needsBarPositions[i][0];
				int y = py + needsBarPositions[i][1] - 21;
				int saveClip[] = GraphicsUtil.saveClip(g);
				g.setClip(px, y, 7, 21);
				// The strip holds 7-pixel-wide frames side by side. Shifting it left by 7*n inside
				// a 7x21 clip shows only frame n.
				g.drawImage(barGauges, px - 7 * n, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(saveClip[0], //
						saveClip[1], //
						saveClip[2], //
						saveClip[3]);
			}
			i++;
		} while (true);
	}

	private void paintSimStatus(Graphics g) {
		int positionOffset = 0;
		positionOffset = instance.getHeight() - 432;

		if (positionOffset < 0)
			positionOffset = 0;

		int i = LifeGame.state.gaugeIndex;
		// The gauge is placed 75 pixels above the player's screen position, which is worked out
		// from world coordinates minus the camera offset.
		int[] p = GraphicsUtil.worldToScreen(LifeGame.state.player.x,
				LifeGame.state.player.y);
		p[0] -= WorldRenderer.renderer.cameraX;
		p[1] -= WorldRenderer.renderer.cameraY;
		int[] offset = LifeGame.state.player.getOffset();
		int px = offset[0] + p[0];
		int y = (offset[1] + p[1] - 75) + positionOffset;
		if (i >= 0) {
			int maxValue = 10;
			if (i >= 0 && i < maxValue) {
				Image img = skillGaugeImage;
				int saveClip[] = GraphicsUtil.saveClip(g);
				g.setClip(px, y, 4, 11);
				g.drawImage(img, px - 4 * i, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(saveClip[0], //
						saveClip[1], //
						saveClip[2], //
						saveClip[3]);
			}
		}
	}

	private void paintSkillBeads(Graphics g) {
		int positionOffset = 0;
		positionOffset = instance.getHeight() - 432;

		if (positionOffset < 0)
			positionOffset = 0;

		int py = 432 + panelOffset - softkeyPanelImage.getHeight()
				+ positionOffset;
		g.drawImage(skillsPanelImage, 0, py, Graphics.BOTTOM | Graphics.LEFT);
		// Skills 6 to 10 map to bead positions 0 to 4. A skill value of 1 to 5 picks a 9-pixel
		// frame from 0 to 4, and other values draw nothing.
		for (int i = 6; i <= 10; i++) {
			int value = LifeGame.state.getSkill(i);
			value--;
			if (value >= 0 && value < 5) {
				Image img = skillBeadImage;
				int px = 0 + skillBeadPositions[i - 6][0];
				int y = py + skillBeadPositions[i - 6][1]
						- skillsPanelImage.getHeight() - 25;
				int saveClip[] = GraphicsUtil.saveClip(g);
				g.setClip(px, y, 9, 25);
				g.drawImage(img, px - 9 * value, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(saveClip[0], //
						saveClip[1], //
						saveClip[2], //
						saveClip[3]);
			}
		}
	}

	private void paintSoftkeys(Graphics g) {
		int positionOffset = 0;
		positionOffset = instance.getHeight() - 432;

		if (positionOffset < 0)
			positionOffset = 0;

		g.drawImage(softkeyPanelImage, 0, 432 + positionOffset, Graphics.BOTTOM | Graphics.LEFT);
		int v = LifeGame.state.phoneFrame;
		int y = (422 + positionOffset);
		Image img = phoneImage;
		int px = 218;
		int saveClip[] = GraphicsUtil.saveClip(g);
		g.setClip(px, y - 4, 18, 10);
		// phoneFrame selects an 18-pixel-wide frame of the phone strip. The 18x10 clip is placed
		// near the right end of the softkey panel.
		g.drawImage(img, px - 18 * v, y - 4, Graphics.TOP | Graphics.LEFT);
		g.setClip(saveClip[0], //
				saveClip[1], //
				saveClip[2], //
				saveClip[3]);
	}

	private void updatePanelOffset() {
		if (panelOrder) {
			panelOffset++;
			panelOffset++;
		} else {
			panelOffset--;
			panelOffset--;
		}

		if (panelOffset < 0)
			panelOffset = 0;

		// This clamps the slide to between 0 and the needs panel height. It moves 2 pixels per HUD
		// paint, so a toggle finishes within about half that height in paints.
		if (panelOffset > needsPanelImage.getHeight())
			panelOffset = needsPanelImage.getHeight();
	}
}
