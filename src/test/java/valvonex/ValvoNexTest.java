package valvonex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.ArrayList;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the program once through ValvoNex.main, as a user does, and checks what the start, each
 * slider, a resize, a click and closing do to ValvoNex.baum and ValvoNex.gepuffertesBild. Needs a
 * display (xvfb-run).
 * In ValvoNex.baum the children of branch i stand at 2i+1 (right) and 2i+2 (left).
 */
class ValvoNexTest {

	/** The sliders' values at start, in the order of slider(). */
	static final int[] STANDARD = {70, 100, 50, 0, 40, 12, 22};

	static int[] startWerte;
	static ArrayList<Ast> startBaum;
	static Dimension startGroesse;
	static BufferedImage startSchirm;

	@BeforeAll
	static void starte() throws Exception {
		ValvoNex.main(new String[0]);
		startWerte = werte();
		startBaum = ValvoNex.baum;
		startGroesse = ValvoNex.mainFrame.getSize();
		// the screen as the user sees it once Swing has painted the panel again
		Robot robot = new Robot();
		robot.waitForIdle();
		SwingUtilities.invokeAndWait(() -> MainFrame.mainPanel.paintImmediately(MainFrame.mainPanel.getBounds()));
		Toolkit.getDefaultToolkit().sync();
		startSchirm = robot.createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
	}

	/** Each test starts from the default slider values. */
	@BeforeEach
	void standardwerte() throws Exception {
		for (int i = 0; i < STANDARD.length; i++) {
			stelle(slider()[i], STANDARD[i]);
		}
	}

	static JSlider[] slider() {
		return new JSlider[] {MainFrame.laengenSlider, MainFrame.ansetzpunktRechtsSlider, MainFrame.ansetzpunktLinksSlider,
				MainFrame.winkelSlider, MainFrame.zufallsSlider, MainFrame.tiefenSlider, MainFrame.skalierungsSlider};
	}

	static int[] werte() {
		int[] werte = new int[STANDARD.length];
		for (int i = 0; i < STANDARD.length; i++) {
			werte[i] = slider()[i].getValue();
		}
		return werte;
	}

	/** Moves a slider on the Swing thread, as the user does; its listener rebuilds or redraws. */
	static void stelle(JSlider slider, int wert) throws Exception {
		SwingUtilities.invokeAndWait(() -> slider.setValue(wert));
	}

	static Ast ast(int i) {
		return ValvoNex.baum.get(i);
	}

	static double wrap(double winkel) {
		return winkel > 180 ? winkel - 360 : winkel < -180 ? winkel + 360 : winkel;
	}

	/** How far branch i is turned beyond its parent's direction plus the Winkel slider. */
	static double zufall(int i, int winkel) {
		return wrap(ast(i).winkelAbsolut - ast((i - 1) / 2).winkelAbsolut - (i % 2 == 1 ? winkel : -winkel));
	}

	/** Asserts that every branch starts and ends on a green pixel of the drawn image, where it lies within. */
	static void allesGezeichnet() {
		int s = MainFrame.skalierungsSlider.getValue();
		int b = ValvoNex.gepuffertesBild.getWidth();
		int h = ValvoNex.gepuffertesBild.getHeight();
		for (Ast a : ValvoNex.baum) {
			for (double[] p : new double[][] {{a.startX, a.startY}, {a.endX, a.endY}}) {
				int x = (int)((p[0] / 10) * s) + b / 2;
				int y = (int)(h - (p[1] / 10) * s);
				if (x >= 0 && x < b && y >= 0 && y < h) {
					assertEquals(Color.GREEN.getRGB(), ValvoNex.gepuffertesBild.getRGB(x, y));
				}
			}
		}
	}

	@Test
	void start() throws Exception {
		assertEquals("ValvoNex", ValvoNex.mainFrame.getTitle());
		assertEquals(new Dimension(900, 700), startGroesse);
		assertArrayEquals(STANDARD, startWerte);
		Ast wurzel = startBaum.get(0);
		assertEquals(0, wurzel.startX);
		assertEquals(10, wurzel.startY);
		assertEquals(80, wurzel.laenge);
		assertTrue(wurzel.endY > wurzel.startY);
		assertEquals(16383, startBaum.size());

		// Where the centred window shows the panel, the root starts at its bottom centre. Without a
		// window manager AWT may report the window at (0,0), so the place is worked out here.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Point p = SwingUtilities.convertPoint(MainFrame.mainPanel, MainFrame.mainPanel.getWidth() / 2, MainFrame.mainPanel.getHeight() - 22, ValvoNex.mainFrame);
		assertEquals(Color.GREEN.getRGB(), startSchirm.getRGB(d.width / 2 - 450 + p.x, d.height / 2 - 350 + p.y));
	}

	@Test
	void laenge() throws Exception {
		stelle(MainFrame.laengenSlider, 50);
		assertEquals(80, ast(0).laenge);
		for (int i = 1; i < ValvoNex.baum.size(); i++) {
			assertEquals(ast((i - 1) / 2).laenge * 0.5, ast(i).laenge, 1e-9);
		}
	}

	/** Asserts that every right (or left) child starts at that share along its parent. */
	static void ansatz(int erster, double anteil) {
		for (int i = erster; i < ValvoNex.baum.size(); i += 2) {
			Ast v = ast((i - 1) / 2);
			assertEquals(v.startX + anteil * (v.endX - v.startX), ast(i).startX, 1e-9);
			assertEquals(v.startY + anteil * (v.endY - v.startY), ast(i).startY, 1e-9);
		}
	}

	@Test
	void ansetzpunktRechts() throws Exception {
		stelle(MainFrame.ansetzpunktRechtsSlider, 30);
		ansatz(1, 0.3);
	}

	@Test
	void ansetzpunktLinks() throws Exception {
		stelle(MainFrame.ansetzpunktLinksSlider, 20);
		ansatz(2, 0.2);
	}

	@Test
	void winkel() throws Exception {
		stelle(MainFrame.zufallsSlider, 0);
		stelle(MainFrame.winkelSlider, 90);
		assertEquals(90, ast(1).winkelAbsolut);
		assertEquals(-90, ast(2).winkelAbsolut);
		// right of 180 is 270, which wraps to -90; left of -180 wraps to 90
		assertEquals(-90, ast(7).winkelAbsolut);
		assertEquals(90, ast(14).winkelAbsolut);
		for (int i = 1; i < ValvoNex.baum.size(); i++) {
			assertEquals(0, zufall(i, 90), 1e-9);
		}
	}

	@Test
	void zufall() throws Exception {
		stelle(MainFrame.zufallsSlider, 60);
		// the root is turned too
		double groesste = Math.abs(ast(0).winkelAbsolut);
		assertTrue(groesste > 0 && groesste <= 30);
		for (int i = 1; i < ValvoNex.baum.size(); i++) {
			double z = zufall(i, 0);
			assertTrue(z >= -30 && z < 30, "Ast " + i + ": " + z);
			groesste = Math.max(groesste, Math.abs(z));
		}
		assertTrue(groesste > 27);
	}

	@Test
	void zeichentiefe() throws Exception {
		stelle(MainFrame.tiefenSlider, 0);
		assertEquals(3, ValvoNex.baum.size());
		stelle(MainFrame.tiefenSlider, 1);
		assertEquals(7, ValvoNex.baum.size());
		stelle(MainFrame.tiefenSlider, 5);
		assertEquals(127, ValvoNex.baum.size());
		// down to generation 5 (indices below 63) every branch has two children, deeper ones none
		for (int i = 0; i < 127; i++) {
			assertEquals(i < 63, ast(i).hatKinder, "Ast " + i);
		}
	}

	@Test
	void skalierung() throws Exception {
		ArrayList<Ast> baum = ValvoNex.baum;
		stelle(MainFrame.skalierungsSlider, 11);
		assertSame(baum, ValvoNex.baum);
		allesGezeichnet();
	}

	@Test
	void groesseAendern() throws Exception {
		ArrayList<Ast> baum = ValvoNex.baum;
		SwingUtilities.invokeAndWait(() -> {
			ValvoNex.mainFrame.setSize(1000, 800);
			ValvoNex.mainFrame.validate();
		});
		// the resize events are queued behind this
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(MainFrame.mainPanel.getSize(), new Dimension(ValvoNex.gepuffertesBild.getWidth(), ValvoNex.gepuffertesBild.getHeight()));
		assertTrue(ValvoNex.gepuffertesBild.getWidth() > 500);
		assertSame(baum, ValvoNex.baum);
		allesGezeichnet();
		SwingUtilities.invokeAndWait(() -> ValvoNex.mainFrame.setSize(900, 700));
	}

	@Test
	void mausLoslassen() throws Exception {
		ArrayList<Ast> baum = ValvoNex.baum;
		Object bild = ValvoNex.gepuffertesBild;
		SwingUtilities.invokeAndWait(() -> ValvoNex.mainFrame.dispatchEvent(
				new MouseEvent(ValvoNex.mainFrame, MouseEvent.MOUSE_RELEASED, 0, 0, 100, 100, 1, false, MouseEvent.BUTTON1)));
		assertNotSame(bild, ValvoNex.gepuffertesBild);
		assertSame(baum, ValvoNex.baum);
	}

	@Test
	void schliessen() throws Exception {
		int[] status = {-1};
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit " + s);
			}
		});
		try {
			SwingUtilities.invokeAndWait(() -> ValvoNex.mainFrame.dispatchEvent(new WindowEvent(ValvoNex.mainFrame, WindowEvent.WINDOW_CLOSING)));
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof SecurityException);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}

	/** Ast's geometry: end minus start is laenge·(sin, cos) of the direction, which stays within ±180. */
	@Test
	void richtungUndLage() throws Exception {
		stelle(MainFrame.winkelSlider, 70);
		boolean abwaerts = false;
		for (Ast a : ValvoNex.baum) {
			assertTrue(Math.abs(a.winkelAbsolut) <= 180);
			double w = Math.toRadians(a.winkelAbsolut);
			assertEquals(a.laenge * Math.sin(w), a.endX - a.startX, 1e-6);
			assertEquals(a.laenge * Math.cos(w), a.endY - a.startY, 1e-6);
			abwaerts |= a.endY < a.startY;
		}
		assertTrue(abwaerts);
	}
}
