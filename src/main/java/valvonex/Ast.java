package valvonex;

/**
 * A straight branch from (startX, startY) to (endX, endY) in tree units, with y growing upward.
 * ValvoNex.drawTree flips it and scales it for the screen.
 */
public class Ast {
	
	double startX;
	double startY;
	double endX;
	double endY;
	
	double dy;
	double laenge;
	double dx;
	
	/**
	 * Direction in degrees measured from straight up, positive toward +x. erzeugeAst keeps it
	 * within -180 to 180.
	 */
	double winkelAbsolut;
	
	double alpha;
	double beta;
	double gamma;
	
	boolean hatKinder = false;
	
	/**
	 * Standardkonstruktor, erzeugt einen Ast ohne Länge im Ursprung
	 */
	public Ast(){
		startX = 0;
		startY = 0;
		
		endX = 0;
		endY = 0;
		
		dy = 0;
		laenge = 0;
		dx = 0;
		
	    winkelAbsolut = 0;
		
		alpha = 45;
		beta = 90;
		gamma = 45;
		
	}
	
	/**
	* Konstruktor, der einen Tochter-Ast erzeugt, indem ein vorhandener übergebener Vorfahr-Ast genutzt wird.
	* 
	* Die Parameter xInvertieren sorgt dafür, dass man den Konstruktor für Linke und Rechte Äste benutzen kann, und im Falle des linken Astes ein negativer Winkel verwendet wird.
	*/
	public Ast(Ast vorfahr, boolean xInvertieren){
		
		// Differenz zwischen End- und Startpunkt des Elternasts
		double dx = vorfahr.endX - vorfahr.startX;
		double dy = vorfahr.endY - vorfahr.startY;
		
		// wenn die Parameter Xinvertieren "true" lautet (Linker Ast), wird der Ansetzpunkt mit dem Faktor "ansetzpunktLinksSlider" multipliziert / sonst rechts
		if (xInvertieren){
			// The slider value is a percentage of the parent vector. At 50, a parent from (0,10)
			// to (0,90) puts the child's start at (0,50).
			dx = dx * ((double)(ValvoNex.mainFrame.ansetzpunktLinksSlider.getValue()) / 100);
			dy = dy * ((double)(ValvoNex.mainFrame.ansetzpunktLinksSlider.getValue()) / 100);
		}else{
			dx = dx * ((double)(ValvoNex.mainFrame.ansetzpunktRechtsSlider.getValue()) / 100);
			dy = dy * ((double)(ValvoNex.mainFrame.ansetzpunktRechtsSlider.getValue()) / 100);
		}
		// Startpunkt des neuen Tochterastes wird bestimmt
		double neuerStartX = vorfahr.startX + dx;
		double neuerStartY = vorfahr.startY + dy;
		
		double nebenAlpha = ValvoNex.mainFrame.winkelSlider.getValue(); // Winkel in Grad
		
		double basisWinkel = vorfahr.winkelAbsolut;
		
		// With laengenSlider at 70, a parent of length 80 gives a child of length 56.
		double neuelaenge = vorfahr.laenge * ValvoNex.mainFrame.laengenSlider.getValue() / 100;
				
		erzeugeAst(neuerStartX, neuerStartY, nebenAlpha, basisWinkel, neuelaenge, xInvertieren);
		
	}
	
	/**
	* Konstruktor, der einen Ast an gegebenen absoluten Koordinaten und mit gegebenem Nebenwinkel (alpha) und Basiswinkel (Winkel des Vorfahrastes) erzeugt.
	* 
	* Dieser Konstruktor wird nur für die Erzeugung des Wurzelastes benutzt
	*/
	public Ast(double startX, double startY, double nebenAlpha, double basisWinkel, double neuelaenge, boolean xInvertieren){
		
		erzeugeAst(startX, startY, nebenAlpha, basisWinkel, neuelaenge, xInvertieren);
		
	}
	
	/**
	* Die Methode, in der die Rechnung für die Astkoordinaten durchgeführt wird, und die von den Konstruktoren genutzt wird.
	*/
	public void erzeugeAst(double astStartX, double astStartY, double nebenAlpha, double basisWinkel, double neuelaenge, boolean xInvertieren){
		
		// Left branches use the same relative angle, mirrored to the other side.
		if (xInvertieren){
			nebenAlpha = nebenAlpha * (-1);
		}
		
		// The random offset added next lies in [-z/2, z/2) for slider value z. A value of 40
		// shifts the angle by up to 20 degrees, and this also applies to the root branch.
		winkelAbsolut = basisWinkel + nebenAlpha; // Winkel in Grad
		
		// falls gesetzt, wird Zufall auf den Winkel addiert:
		winkelAbsolut += (-0.5 + Math.random()) * ValvoNex.mainFrame.zufallsSlider.getValue();
		
		// Winkel umrechnen, falls dieser verboten ist (>180° oder <-180°)
		if(winkelAbsolut > 180){
			// One correction is enough. The stored angle is already within ±180, and a step adds
			// at most 90 plus 50, so the sum stays below 540 in magnitude. For example, 200
			// becomes -160.
			winkelAbsolut = -(360-winkelAbsolut);
		}else if (winkelAbsolut < -180){
			winkelAbsolut = 360 + winkelAbsolut;
		}
		
		laenge = neuelaenge;
		
		startX = astStartX;
		startY = astStartY;
		
		// Together with beta, gamma works out to winkelAbsolut, or to winkelAbsolut - 180 when
		// beta is -90. The code below therefore gives dx = laenge·sin(winkelAbsolut) and dy =
		// laenge·cos(winkelAbsolut). At 30 degrees and length 80, dx is 40 and dy is about 69.3.
		alpha = 90 - winkelAbsolut;
		
		// Winkel beta bestimmen
		if((winkelAbsolut >= -90) & (winkelAbsolut <= 90)){
			beta = 90;
		} else {
			beta = -90;
		}
		
		// Winkel gamma berechnen (180 - Alpha - Beta)
		if(beta>0){
			gamma = 180 -alpha -beta;
		} else {
			gamma = -180 - alpha -beta;
		}
		
		// Ermittle, ob der Winkel positiv oder negativ in x hat
		if ((winkelAbsolut > 90) || (winkelAbsolut < -90)){
			dx = -1 * Math.sin(Math.toRadians(gamma)) * laenge; 
		}else{
			dx = Math.sin(Math.toRadians(gamma)) * laenge;
		}
		
		// Ermittle, ob der Winkel positiv oder negativ in y hat und berechne den y Wert
		if ((winkelAbsolut > 90) || (winkelAbsolut < -90)){
			// The sign has to come from this test, because the square root alone is never
			// negative.
			dy = -1 * Math.sqrt((laenge * laenge - dx * dx));
		}else{
			dy = Math.sqrt((laenge * laenge - dx * dx));
		}
		
		endX = astStartX + dx;
		endY = astStartY + dy;

	}
	
}
