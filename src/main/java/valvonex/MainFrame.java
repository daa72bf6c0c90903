/*
 * Builds the window that shows the tree on the left and seven sliders for its parameters on the
 * right, and answers slider, resize and mouse events by rebuilding or only redrawing the tree
 * through ValvoNex. The constructor lays out the components, centers a 900 by 700 frame on the
 * screen and shows it. Only then does it set aufgebaut and draw the first tree, so no handler
 * draws before the frame exists. Sliders that change the tree's shape call createAndDrawTree,
 * which regenerates every branch with fresh random angles; the scale slider, resizes and mouse
 * releases call only drawTree and reuse the branches already built.
 */
package valvonex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Instance fields belong to the one frame, while the sliders and mainPanel are static and assigned
 * in initComponents, so any further instance would replace the components that Ast and ValvoNex
 * read through the class.
 */
public class MainFrame extends JFrame {

	/**
	 * Half the screen width and height in pixels, set once in the constructor and used there only
	 * to center the frame.
	 */
	int bildschirmMitteX;
	int bildschirmMitteY;
	
	/**
	 * Gate checked by every event handler; it stays false through initComponents and pack so no
	 * event fired while the frame is built can reach drawTree, which walks ValvoNex.baum, a list
	 * that is null until createTree has run.
	 */
	boolean aufgebaut = false;
	
    /**
	 * Konstruktor
	 */
    public MainFrame() {
        // The components must exist before the bounds are set and the frame is shown, because
        // setVisible lays them out and paints them.
        initComponents();
        // Position des Frames ausrechnen
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: on a 1920 by 1080 screen the center is (960, 540).
        bildschirmMitteX = d.width / 2;
        bildschirmMitteY = d.height / 2;
		
		int MainFrameWidth = 900;
        int MainFrameHeight = 700;
		
		// Continuing the example, the frame's top-left corner lands at (960 - 450, 540 - 350) =
		// (510, 190).
		int posx = bildschirmMitteX - (MainFrameWidth / 2);
        int posy = bildschirmMitteY - (MainFrameHeight / 2);
		// These bounds replace the size that pack chose at the end of initComponents.
		this.setBounds ( posx, posy, MainFrameWidth, MainFrameHeight);
		
		// The frame is shown before the first draw so mainPanel already has a real width and
		// height when drawTree sizes its image from them.
		this.setVisible(true);
		
		// erlaubt das Neuzeichnen, da das Fenster schon sichtbar ist.
		aufgebaut = true;
		
		// Zeichne den Baum nun zum ersten Mal, nachdem Frame gebaut ist
		createAndDrawTree();
		
    }
    
    /**
	 * baut und zeichnet den Baum neu
	 */
	void createAndDrawTree(){
		// Order matters: createTree replaces ValvoNex.baum with a fresh list of branches and
		// drawTree then renders that list. Each call rerolls the random angle offsets, so the
		// shape changes even when the sliders have not moved.
		ValvoNex.createTree();
		ValvoNex.drawTree();
	}
    
    
    // Generierter Code

    @SuppressWarnings("unchecked")

    private void initComponents() {
        // Swing's own paints show the last drawn tree, so the first paint and later repaints keep it.
        mainPanel = new JPanel() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Painting here only copies the buffered image; it never walks the branches, so
                // ordinary repaints stay cheap and show whatever drawTree produced last.
                g.drawImage(ValvoNex.gepuffertesBild, 0, 0, null);
            }
        };
        optionsPanel = new JPanel();
        ansetzpunktLinksSlider = new JSlider();
        laengenSlider = new JSlider();
        laengenLabel = new JLabel();
        ansetzpunktLinksLabel = new JLabel();
        winkelLabel = new JLabel();
        winkelSlider = new JSlider();
        tiefenLabel = new JLabel();
        tiefenSlider = new JSlider();
        skalierungsSlider = new JSlider();
        skalierungsLabel = new JLabel();
        zufallsLabel = new JLabel();
        zufallsSlider = new JSlider();
        ansetzpunktRechtsLabel = new JLabel();
        ansetzpunktRechtsSlider = new JSlider();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
        jSeparator3 = new JSeparator();
        copyLabel = new JLabel();

        // Closing the window exits the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("ValvoNex");
        // Registered on the frame itself; a mouse release only repaints the existing branches and
        // does not build new ones.
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        // mainPanel gets its own resize listener besides the frame's, because the panel's size is
        // what drawTree uses for its image and its bottom-center origin.
        mainPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        mainPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                mainPanelComponentResized(evt);
            }
        });

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The 394 and 670 gaps give the panel's preferred size; Short.MAX_VALUE lets it stretch
        // with the window.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 394, Short.MAX_VALUE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 670, Short.MAX_VALUE)
        );

        optionsPanel.setBorder(BorderFactory.createTitledBorder(null, " Optionen ", TitledBorder.LEFT, TitledBorder.TOP));
        optionsPanel.setLayout(new GridBagLayout());

        // With the JSlider defaults of 0 to 100 and no setValue, this slider starts at 50, so left
        // branches start halfway along their parent.
        ansetzpunktLinksSlider.setMajorTickSpacing(20);
        ansetzpunktLinksSlider.setMinorTickSpacing(5);
        ansetzpunktLinksSlider.setPaintLabels(true);
        ansetzpunktLinksSlider.setPaintTicks(true);
        ansetzpunktLinksSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                ansetzpunktLinksSliderStateChanged(evt);
            }
        });
        // A fresh GridBagConstraints per component keeps one cell's settings from leaking into the
        // next; labels sit at gridy 0, 3, 5, 8, 10, 13 and 15, each slider in the row below its
        // label, and separators at 2, 7 and 12.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // ipadx widens the slider by 164 pixels beyond its preferred width so the tick labels have
        // room.
        gridBagConstraints.ipadx = 164;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(ansetzpunktLinksSlider, gridBagConstraints);

        laengenSlider.setMajorTickSpacing(20);
        laengenSlider.setMinorTickSpacing(5);
        laengenSlider.setPaintLabels(true);
        laengenSlider.setPaintTicks(true);
        // Setting the value before adding the listener keeps this change from firing stateChanged.
        // Ast makes each child this percentage of its parent's length, so the root of 80 gives
        // children of 56 and grandchildren of 39.2.
        laengenSlider.setValue(70);
        laengenSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                laengenSliderStateChanged(evt);
            }
        });
        laengenSlider.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                laengenSliderPropertyChange(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 164;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(laengenSlider, gridBagConstraints);

        laengenLabel.setText("Länge (in %)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(laengenLabel, gridBagConstraints);

        ansetzpunktLinksLabel.setText("Ansetzpunkt Links (in %)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(ansetzpunktLinksLabel, gridBagConstraints);

        winkelLabel.setText("Winkel (in -90 bis +90 Grad)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(winkelLabel, gridBagConstraints);

        winkelSlider.setMajorTickSpacing(30);
        // Range is -90 to +90 degrees; Ast adds this value to the parent's absolute angle for
        // right branches and subtracts it for left ones, so at 0 each branch continues its
        // parent's direction apart from the random offset.
        winkelSlider.setMaximum(90);
        winkelSlider.setMinimum(-90);
        winkelSlider.setMinorTickSpacing(10);
        winkelSlider.setPaintLabels(true);
        winkelSlider.setPaintTicks(true);
        winkelSlider.setValue(0);
        winkelSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                winkelSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.ipadx = 164;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(winkelSlider, gridBagConstraints);

        tiefenLabel.setText("Zeichentiefe (in Schritten)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(tiefenLabel, gridBagConstraints);

        tiefenSlider.setMajorTickSpacing(5);
        // createTree runs one pass per step up to this value, each pass giving every childless
        // branch two children. Starting from the root and its two children that makes 2^(d+2) - 1
        // branches after d passes, so the default 12 yields 16383 and the maximum 20 yields
        // 4194303.
        tiefenSlider.setMaximum(20);
        tiefenSlider.setMinorTickSpacing(2);
        tiefenSlider.setPaintLabels(true);
        tiefenSlider.setPaintTicks(true);
        tiefenSlider.setValue(12);
        tiefenSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                tiefenSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.ipadx = 164;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(tiefenSlider, gridBagConstraints);

        skalierungsSlider.setMajorTickSpacing(20);
        skalierungsSlider.setMinorTickSpacing(5);
        skalierungsSlider.setPaintLabels(true);
        skalierungsSlider.setPaintTicks(true);
        skalierungsSlider.setToolTipText("");
        // drawTree divides tree coordinates by 10 and multiplies them by this value, so 22 scales
        // by 2.2 and an upright root from y 10 to y 90 spans pixels 22 to 198 above the panel's
        // bottom edge.
        skalierungsSlider.setValue(22);
        skalierungsSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                skalierungsSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.ipadx = 164;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(skalierungsSlider, gridBagConstraints);

        skalierungsLabel.setText("Skalierung");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(skalierungsLabel, gridBagConstraints);

        zufallsLabel.setText("Zufall (in %)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(zufallsLabel, gridBagConstraints);

        zufallsSlider.setMajorTickSpacing(20);
        zufallsSlider.setMinorTickSpacing(5);
        zufallsSlider.setPaintLabels(true);
        zufallsSlider.setPaintTicks(true);
        // Ast adds (random - 0.5) times this value in degrees to each branch angle, so 40 allows
        // up to 20 degrees either way, the root included.
        zufallsSlider.setValue(40);
        zufallsSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                zufallsSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.ipadx = 164;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(zufallsSlider, gridBagConstraints);

        ansetzpunktRechtsLabel.setText("Ansetzpunkt Rechts (in %)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(ansetzpunktRechtsLabel, gridBagConstraints);

        ansetzpunktRechtsSlider.setMajorTickSpacing(20);
        ansetzpunktRechtsSlider.setMinorTickSpacing(5);
        ansetzpunktRechtsSlider.setPaintLabels(true);
        ansetzpunktRechtsSlider.setPaintTicks(true);
        // At 100 the right branch starts at the parent's tip; at 0 it starts at the parent's start
        // point.
        ansetzpunktRechtsSlider.setValue(100);
        ansetzpunktRechtsSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                ansetzpunktRechtsSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 164;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsPanel.add(ansetzpunktRechtsSlider, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Ten pixels above and below each separator set the slider groups apart.
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        optionsPanel.add(jSeparator1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        optionsPanel.add(jSeparator2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        optionsPanel.add(jSeparator3, gridBagConstraints);

        copyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        copyLabel.setText("(C) Max Muster 2013 - www.baumzeichner.example");

        // mainPanel takes all spare width and height, the options column beside it keeps its
        // width, and the label sits under the options panel after an 18 pixel gap.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(copyLabel, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(copyLabel)))
                .addContainerGap())
        );

        // pack sizes the frame from the preferred sizes; the constructor then overrides that size
        // with setBounds.
        pack();
    }

    private void laengenSliderPropertyChange(java.beans.PropertyChangeEvent evt) {
    }

    private void laengenSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        // Shape sliders rebuild the whole tree so the new value reaches every branch; the guard
        // skips events that arrive before the constructor finishes.
        if (aufgebaut){
			
			createAndDrawTree();
		
		}
    }

    private void ansetzpunktLinksSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        if (aufgebaut){
			
			createAndDrawTree();
		
		}
    }

    private void winkelSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        if (aufgebaut){
			
			createAndDrawTree();
		
		}
    }

    private void tiefenSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        if (aufgebaut){
			
			createAndDrawTree();
		
		}
    }

    private void skalierungsSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        // Scale is applied only in drawTree, so the existing branches are redrawn without being
        // regenerated and the random angles stay as they were.
        if (aufgebaut){
			
			ValvoNex.drawTree();
		
		}
    }

    private void zufallsSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        if (aufgebaut){
			
			createAndDrawTree();
		
		}
    }

    private void ansetzpunktRechtsSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        if (aufgebaut){
			
			createAndDrawTree();
		
		}
    }
// Zeichnet den Baum neu bei Größenänderung
    private void formComponentResized(java.awt.event.ComponentEvent evt) {       
		// A frame resize redraws at the new panel size, which drawTree reads both for the image
		// size and for the horizontal center at half the width.
		if (aufgebaut){
			
			ValvoNex.drawTree();
		
		}
    }

// Zeichnet den Baum neu bei Mausklick
    private void formMouseReleased(java.awt.event.MouseEvent evt) {                                   
		// Redraw only; the same branches are painted again.
		if (aufgebaut){
			
			ValvoNex.drawTree();
		
		}
    }

    private void mainPanelComponentResized(java.awt.event.ComponentEvent evt) {                                           
		if (aufgebaut){
			// drawTree rebuilds the buffered image at the new panel size, so the tree stays
			// anchored at the panel's bottom center.
			ValvoNex.drawTree();
		}      
    }
    
    // der (die) Slider am gesamten Baum

    // der Slider, der bestimmt, wie lang der Kindast im Verhältnis zum Elternast ist (in %)
    public static JSlider laengenSlider;
    // die Stelle (in % der Länge) auf dem Vorfahren, an der der linke Ast ansetzt
    public static JSlider ansetzpunktLinksSlider;
    // die Stelle (in % der Länge) auf dem Vorfahren, an der der rechte Ast ansetzt
    public static JSlider ansetzpunktRechtsSlider;
    // der Winkel des Kindastes relativ zum Elternast
    public static JSlider winkelSlider;
    // die Tiefe, bis zu der der Baum gezeichnet wird
    public static JSlider tiefenSlider;
    // die Zufälligkeit, die nach der Winkelberechnung eingebracht wird
    public static JSlider zufallsSlider;
    // Wert, um die Zeichenfläche zu skalieren
    public static JSlider skalierungsSlider;

    // die Labels am gesamten Baum
    
    private JLabel laengenLabel;
    private JLabel ansetzpunktLinksLabel;
    private JLabel ansetzpunktRechtsLabel;
    private JLabel winkelLabel;
    private JLabel tiefenLabel;
    private JLabel zufallsLabel;
    private JLabel skalierungsLabel;

    private JLabel copyLabel;

    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;

    /**
     * Static, so the drawing code can reach it through ValvoNex.mainFrame even before that reference
     * is assigned.
     */
    public static JPanel mainPanel;
    /**
     * Holds the GridBagLayout column of labels, sliders and separators; unlike mainPanel it is
     * private because only initComponents uses it.
     */
    private JPanel optionsPanel;
    
}
