package valvonex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Shared tree state kept in static fields. createTree must run before drawTree, because drawTree
 * reads baum.
 */
public class ValvoNex {
    
    static MainFrame mainFrame; // Das Objekt für das Fenster
	
	static BufferedImage gepuffertesBild; // Ein gepuffertes Bild, auf das ohne Bildflackern gezeichnet werden kann
	static Graphics bildZeichner; // der Zeichner (grafisches Objekt), das auf die Zeichenfläche in der MainFrame zeichnet
	static Graphics zwischenZeichner; // ein zweiter Zeichner, mit denen direkt auf das o.g. gepufferte Bild gezeichnet wird
    
    static int leinwandHoehe; // Die aktuelle Höhe der Zeichenfläche
	static int leinwandBreite; // Die aktuelle Breite der Zeichenfläche
	
	/**
	 * Branches in creation order. A parent always comes before its children, and entries are never
	 * removed.
	 */
	static ArrayList<Ast> baum;
        
    public static void main(String[] args) {
        
        mainFrame = new MainFrame();
        
    }
    
    /**
	 * Methode., um den Baum zu erzeugen
	 */
    static void createTree(){
    	
    	baum = new ArrayList<Ast>();

    	// erzeuge imaginären ersten Ast (= Wurzel)
    	baum.add(new Ast(0, 10, 0, 0, 80, false)); // x, y, winkel, basiswinkel, laenge
    	// Marked here so that the loop below never gives the root a second pair of children.
    	baum.get(0).hatKinder = true;
    	baum.add(new Ast(baum.get(0), false)); // ein neuer Ast auf dem ersten Ast, der nach Rechts zeigt
    	baum.add(new Ast(baum.get(0), true)); // ein neuer Ast auf dem ersten Ast, der nach Links zeigt (Parameter xInvertieren = true)
    	
    	
    	// für jeden Wert von 0 bis Tiefe wird überprüft, ob es in diesem Zeichenbereich unterste Äste gibt, und falls ja wird an diesen neue Äste erzeugt
    	for (int i = 0; i < mainFrame.tiefenSlider.getValue(); i++){
    		
    		// The size is read once, so branches appended during this pass are only expanded in a
    		// later pass.
    		int grenze = baum.size();
    		
    		// geprüft wird jeweils der Ast an Index j-1
    		for(int j = 1;j<=grenze;j++){
    			
    			// falls vorheriger Ast ("Elternast") noch keine Folgeäste hat, dann sollen diese erzeugt werden. Falls er doch schon Kinder hat, wird nichts getan
    			if(!baum.get(j-1).hatKinder){
    				
    				baum.get(j-1).hatKinder = true;
    				
    				baum.add(new Ast(baum.get(j-1), false)); // ein neuer Ast auf dem Elternast, der nach Rechts zeigt
    		    	baum.add(new Ast(baum.get(j-1), true)); // ein neuer Ast auf dem Elternast, der nach Links zeigt (Parameter xInvertieren = true)
    				
    			}
    			
    		}
    		
    		
    	}
    	
    }
        
    /**
     * Methode, um den Baum zu zeichnen
     */
    static void drawTree(){

		//Höhe und Breite der Zeichenfläche ermitteln
        leinwandHoehe = mainFrame.mainPanel.getHeight();
        leinwandBreite = mainFrame.mainPanel.getWidth();
		
		// Graphic-Objekt für die Zeichenfläche holen
		bildZeichner = mainFrame.mainPanel.getGraphics();
		
		// BufferedImage rejects a width or height of zero, so this needs a panel that has already
		// been laid out.
		gepuffertesBild = new BufferedImage(leinwandBreite, leinwandHoehe, BufferedImage.TYPE_INT_RGB);
		
		zwischenZeichner = gepuffertesBild.getGraphics();
		
		zwischenZeichner.setColor(Color.BLACK);
		zwischenZeichner.fillRect(0, 0, leinwandBreite, leinwandHoehe);
        
        zwischenZeichner.setColor(Color.GREEN);
        
        // gehe alle Äste durch und zeichne Striche in gegebener Farbe
    	for (int i = 0; i < baum.size(); i++){
		    
		    // Tree units are multiplied by skalierungsSlider/10 and centred horizontally. At 22, x
		    // = 40 lands 88 pixels right of the centre.
		    int x1 = (int)((baum.get(i).startX / 10) * mainFrame.skalierungsSlider.getValue()) + (leinwandBreite / 2);
			// Screen y grows downward, so the value is subtracted from the height. At scale 22, y
			// = 10 lies 22 pixels above the bottom edge.
			int y1 = (int)(leinwandHoehe - ((baum.get(i).startY / 10) * mainFrame.skalierungsSlider.getValue()));
		    int x2 = (int)((baum.get(i).endX / 10) * mainFrame.skalierungsSlider.getValue()) + (leinwandBreite / 2);
		    int y2 = (int)(leinwandHoehe - ((baum.get(i).endY / 10) * mainFrame.skalierungsSlider.getValue()));
			
			zwischenZeichner.drawLine(x1, y1, x2, y2);
				
    	}
    
    	// Malt das Bild
		bildZeichner.drawImage(gepuffertesBild, 0, 0, mainFrame);
		zwischenZeichner.dispose();
		bildZeichner.dispose();
    	
    }
    
}
