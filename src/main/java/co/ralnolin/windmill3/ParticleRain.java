/*
 * Configures a quad particle system as endless falling streaks, sized and colored from the
 * Wallpaper class's static state. The constructor reads Wallpaper.meteorCount, widthSize,
 * heightSize, getSaveColor and getChooseColor once, so these must be set before make() is called.
 * Later changes only affect a newly made system.
 */
package co.ralnolin.windmill3;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleRain extends QuadParticleSystem {
	public static ParticleSystem make() {
		return new ParticleRain();
	}
	protected ParticleRain() {
		this(Wallpaper.meteorCount);
	}
	protected ParticleRain(int count) {
		super(count);
		// A duration of -1 keeps the emitter running with no end.
		setDuration(-1);
		setParticleGravity(10, -10);
		setDirectionAngleVariance(-25.0f, 0.0f);
		setSpeedVariance(500 , 150);
		setRadialAccelerationVariance(0.0f, 1.0f);
		setTangentialAccelerationVariance(0.0f, 1.0f);
		// Only the horizontal spawn position varies, by widthSize / 2.
		setParticlePositionVariance(0.0f, 0.0f, Wallpaper.widthSize / 2, 0.0f);
		setLifeVariance(1.5f, 1.0f);
		// scale particle size relative to an 800px long screen edge
		float sizeScale = 0;
		// Uses the longer screen edge. For example, a 1280x720 screen gives 1280 / 800 = 1.6, so
		// the start size is 160.
		if (Wallpaper.heightSize > Wallpaper.widthSize) {
			sizeScale = Wallpaper.heightSize / 800f;
		} else {
			sizeScale = Wallpaper.widthSize / 800f;
		}
		setStartSizeVariance(sizeScale * 100.0f, 0.0f);
		setEmissionRate(20.0f);
		
		String colorARGB = Integer.toHexString(Wallpaper.getSaveColor());
		// Shorter strings, from an alpha below 0x10, get leading zeros so that each channel keeps
		// its place.
		if (colorARGB.length() < 8){
			colorARGB = "00000000".substring(colorARGB.length()) + colorARGB;
		}
		// Example: 0x80FF0000 splits into A=128, R=255, G=0, B=0, which is red at roughly half
		// alpha after dividing by 255.
		String colorA = colorARGB.substring(0, 2);
		String colorR = colorARGB.substring(2, 4);
		String colorG = colorARGB.substring(4, 6);
		String colorB = colorARGB.substring(6, 8);
		int iA = Integer.parseInt(colorA, 16);
		int iR = Integer.parseInt(colorR, 16);
		int iG = Integer.parseInt(colorG, 16);
		int iB = Integer.parseInt(colorB, 16);
		
		boolean chooseColor = Wallpaper.getChooseColor();
		if (chooseColor) {
			setStartColorVariance(iR / 255.0f, iG / 255.0f, iB / 255.0f, iA / 255.0f,  
			0.0f, 0.0f, 0.0f, 0.0f);
			setEndColorVariance(iR / 255.0f, iG / 255.0f, iB / 255.0f, iA / 255.0f,  
			0.0f, 0.0f, 0.0f, 0.0f);
		} else {
			// Without a chosen color, particles start as opaque white and fade to fully
			// transparent white.
			setStartColorVariance(1.0f, 1.0f, 1.0f, 1.0f,
					0.0f, 0.0f, 0.0f, 0.0f);
			setEndColorVariance(1.0f, 1.0f, 1.0f, 0.0f, 
					0.0f, 0.0f, 0.0f, 0.0f);
		}
	    
		this.setTexture(Texture2D.makePNG("liu.rlb"));
		this.setBlendAdditive(false);
	}
}
