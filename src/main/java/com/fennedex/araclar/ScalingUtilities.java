package com.fennedex.araclar;

/**
 * Scaling choices for FotoGonder.getResizedBitmap: FIT keeps the whole photo inside the target
 * size, CROP cuts it to the target's aspect ratio.
 */
public class ScalingUtilities {
	public enum ScalingLogic {
		FIT, CROP
	}
}
