/*
 * Stand-in for the 2D engine's particle system, which no registry serves: it emits and draws
 * nothing but keeps its particle count, texture and each setting it is given, by the setting's name.
 */
package com.wiyun.engine.particle;

import java.util.HashMap;
import java.util.Map;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Each setter passes its arguments to keep, which stores them as one float array under a fixed key
 * and replaces earlier values; getSetting returns that array, or null if unset, and
 * setBlendAdditive stores 1 or 0.
 */
public class ParticleSystem extends Node {
	private final int particleCount;
	private final Map<String, float[]> settings = new HashMap<String, float[]>();
	private Texture2D texture;

	protected ParticleSystem(int particleCount) {
		this.particleCount = particleCount;
	}

	public int getParticleCount() {
		return particleCount;
	}

	public float[] getSetting(String name) {
		return settings.get(name);
	}

	private void keep(String name, float... values) {
		settings.put(name, values);
	}

	public void setDuration(float duration) { keep("duration", duration); }
	public void setParticleGravity(float x, float y) { keep("gravity", x, y); }
	public void setDirectionAngleVariance(float angle, float variance) { keep("directionAngle", angle, variance); }
	public void setSpeedVariance(float speed, float variance) { keep("speed", speed, variance); }
	public void setRadialAccelerationVariance(float accel, float variance) { keep("radialAcceleration", accel, variance); }
	public void setTangentialAccelerationVariance(float accel, float variance) { keep("tangentialAcceleration", accel, variance); }
	public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) { keep("position", x, y, xVariance, yVariance); }
	public void setLifeVariance(float life, float variance) { keep("life", life, variance); }
	public void setStartSizeVariance(float size, float variance) { keep("startSize", size, variance); }
	public void setEmissionRate(float rate) { keep("emissionRate", rate); }
	public void setBlendAdditive(boolean additive) { keep("blendAdditive", additive ? 1 : 0); }

	public void setStartColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar, float aVar) {
		keep("startColor", r, g, b, a, rVar, gVar, bVar, aVar);
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar, float aVar) {
		keep("endColor", r, g, b, a, rVar, gVar, bVar, aVar);
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}
}
