package com.threed.jpct.util;

import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.GLSLShadowInjector;
import com.threed.jpct.IRenderHook;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.Projector;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShadowHelper {
	private static int cnt = 0;

	private List visible = new ArrayList();
	private List inverted = new ArrayList();
	private List trans = new ArrayList();
	private List payLoad = new ArrayList();

	private Set caster = new HashSet();
	private Set receiver = new HashSet();

	Texture shadowTexture;
	private TextureManager tm = TextureManager.getInstance();
	private int textureID;
	private float bias;
	private SimpleVector temp = new SimpleVector();

	boolean disableLights = true;
    RGBColor col = new RGBColor(60, 60, 60);
	private String name = "";
	private boolean invertCulling = true;
	boolean disableAddColor = true;
	private int border = 1;
	
	float[] ambientArray = new float[4];
	boolean depthPass = false;
	private boolean autoAdjustFov = false;

	private Matrix tmpMat = new Matrix();
	
	float edgeSize = 0.1f;
	int filterSize = 1;

	Matrix projectionMatrix;
	Projector projector;	

	/**
	 * Creates a shadow helper with the default bias. If the FrameBuffer
	 * doesn't use OpenGL ES 2.0 or higher, an error is logged and the
	 * ShadowHelper stays disabled. If you set the texture size to
	 * a size > the supported size, the max supported size will be used.
	 * 
	 * @param buffer the FrameBuffer to render to
	 * @param projector this will become the shadow projector
	 * @param textureSize the size of the used texture 
	 */
	public ShadowHelper(FrameBuffer buffer, Projector projector, int textureSize) {
		// The default depth bias is 0.008.
		this(buffer, projector, textureSize, 0.008f);
	}

	/**
	 * Creates a shadow helper with the given texture size and shadow bias.
	 * If the FrameBuffer doesn't use OpenGL ES 2.0 or higher, an error is
	 * logged and the ShadowHelper stays disabled. If you set the texture size to
	 * a size > the supported size, the max supported size will be used.
	 * 
	 * @param buffer the FrameBuffer to render to
	 * @param projector this will become the shadow projector
	 * @param textureSize the size of the used texture 
	 * @param bias the depth bias used for the depth map
	 */
	public ShadowHelper(FrameBuffer buffer, Projector projector, int textureSize, float bias) {

		// Returning here leaves shadowTexture null and textureID at zero. removeCaster checks
		// shadowTexture for this case.
		if (buffer.getOpenGLMajorVersion() < 2) {
			// ShadowHelper depends on OpenGL ES 2.0...
			Logger.log("You have to enable OpenGL ES 2.0 to use the ShadowHelper!", Logger.ERROR);
			return;
		}

		int max_size = buffer.getMaxTextureSize();
		Logger.log("This device supports up to " + max_size + "*"+max_size+" textures!");
		// A size above the device limit is clamped. For example, asking for 4096 with a maximum of
		// 2048 gives a 2048*2048 map.
		int size = Math.min(textureSize, max_size);

		shadowTexture = new Texture(size, size, null);
		// The static counter gives each instance its own texture name in the TextureManager.
		name = "sh_shadow_map_" + cnt++;
		tm.addTexture(name, shadowTexture);
        textureID = tm.getTextureID(name);
		shadowTexture.setMipmap(false);
		shadowTexture.setAsShadowMap(true);
		shadowTexture.enable4bpp(Config.shadowMap4bpp);
		this.projector = projector;
		this.bias = bias;
	}

	/**
	 * The result is tmpMat itself, so the next call on this helper overwrites it. The translation
	 * by the negated camera position has to come before the multiplication with the back matrix.
	 */
	final Matrix calcModelViewMatrix(Camera camera, Object3D object) {
		Matrix mod = object.getWorldTransformation(tmpMat);
		Matrix cr = camera.getBack();
		camera.getPosition(temp);
		temp.scalarMul(-1);
		mod.translate(temp);
		mod.matMul(cr);
		return mod;
	}
	
	/**
	 * Returns the shadow mode of the GLSLShadowInjector.
	 */
	public static int getShadowMode() {
		return GLSLShadowInjector.getShadowMode();
	}

	/**
	 * The four lists are written and read by position. Restoring therefore relies on getObjects()
	 * returning the objects in the same order both times. They are cleared at the end so the next
	 * pass starts at index zero.
	 */
	private void renderDepth(FrameBuffer buffer, World world) {
		Enumeration enu = world.getObjects();
		while (enu.hasMoreElements()) {
			Object3D object = (Object3D)enu.nextElement();

			/**
			 * Transparency is disabled while rendering the depth map. The
			 * original value is passed to the caster's hook via the user object.
			 */
			Integer trn = object.getTransparency();
			
			//Store these parameters to restore the object's state later on...
			visible.add(Boolean.valueOf(object.getVisibility()));
			inverted.add(Boolean.valueOf(object.cullingIsInverted()));
			trans.add(trn);
			payLoad.add(object.getUserObject());

			// Hide non-casters and optionally invert culling
			if (!caster.contains(object)) {
				// Objects not added as casters leave nothing in the depth map. Their visibility is
				// put back below.
				object.setVisibility(false);
			}
			if (invertCulling) object.invertCulling(true);
			
			// The user object carries the original transparency to the caster hook, and -1 turns
			// transparency off for this pass.
			object.setUserObject(trn);
			object.setTransparency(-1);
		}
		/*
		 * Render the depth map into a texture...
		 */
		world.renderScene(buffer);
		world.draw(buffer);				
		
		Enumeration enu2 = world.getObjects();
		int index = 0;
		while (enu2.hasMoreElements()) {
			Object3D object = (Object3D)enu2.nextElement();
			//...and restore everything as it was before
			object.invertCulling(((Boolean)inverted.get(index)).booleanValue());
			object.setTransparency(((Integer)trans.get(index)).intValue());
			object.setUserObject(payLoad.get(index));
			object.setVisibility(((Boolean)visible.get(index)).booleanValue());
			index++;
		}

		visible.clear();
		inverted.clear();
		payLoad.clear();
		trans.clear();
	}

	/**
	 * Resets the counter used to name the shadow map textures.
	 */
	public static void resetTextureCounter(){
		cnt = 0;
	}

	/**
	 * Sets the shadow mode of the GLSLShadowInjector.
	 */
	public static void setShadowMode(int mode){
		GLSLShadowInjector.setShadowMode(mode);
	}

	/**
	 * Adds an object that should be rendered into the shadow map.
	 */
	public void addCaster(final Object3D object) {
		if (!caster.add(object)) return;
		
		final IRenderHook renderHook = object.getRenderHook();
		// The wrapper forwards every call to the previous hook, if there was one. removeCaster
		// recognizes it by its InternalHook type.
		object.setRenderHook(new InternalHook() {
			
			private Object3D obj = null;

			@Override
			public void afterRendering(int pass) {
				if (renderHook != null)
					renderHook.afterRendering(pass);
			}

			@Override
			public void beforeRendering(int pass) {
				if (renderHook != null)
					renderHook.beforeRendering(pass);
			}

			@Override
			public IRenderHook getSuperHook() { 
				return renderHook;
			}

			@Override
			public void onDispose() {
				if (renderHook != null)
					renderHook.onDispose();
			}

			@Override
			public boolean repeatRendering() {
				return (renderHook != null) ?  renderHook.repeatRendering() : false;
			}

			@Override
			public void setCurrentObject3D(Object3D obj) {
				this.obj = obj;
				if (renderHook != null) renderHook.setCurrentObject3D(obj);				
			}

			@Override
			public void setCurrentShader(GLSLShader shader) {
				if (renderHook != null) renderHook.setCurrentShader(shader);

				// The cast below is only valid in the depth pass, where renderDepth has put an
				// Integer into the user object. Outside it the user object is the application's
				// own.
				if (depthPass) {
					/**
					 * Pass the alpha clipping threshold derived from the
					 * object's original transparency to the depth shader.
					 */
					Integer u = (Integer)obj.getUserObject();
					float trans = u.intValue();
					float alpha = Config.glTransparencyOffset + (float)trans * Config.glTransparencyMul;
					// Capping alpha at 0.9 keeps the clip threshold at 0.1 or more. For example,
					// an alpha of 0.5 clips at 0.5, and any alpha above 0.9 clips at 0.1.
					alpha = (alpha > 0.9f) ? 0.9f : alpha;
					// A transparency of -1 marks an object without transparency, and -1 is passed
					// on unchanged.
					float clip = (trans == -1) ?  //No transparency?
									-1f
									: (1f - alpha);
					shader.setUniform("shadowAlphaClip", clip); 
				} 				
			}

			@Override
			public void setTransparency(float alpha) {
				if (renderHook != null) renderHook.setTransparency(alpha);				
			}
			
		});
	}

	/**
	 * Adds an object that should receive the shadow. The shadow map
	 * is added as an additional texture layer to all of its polygons.
	 * 
	 * @param object the shadow receiver
	 */
	public void addReceiver(final Object3D object) {
		// Without this guard the shadow layer would be added to the polygons a second time and the
		// hook wrapped twice.
		if (receiver.contains(object)) return;
		receiver.add(object);
		
		PolygonManager mgr = object.getPolygonManager();	
		int maxID = mgr.getMaxPolygonID();
		// Every polygon ID below getMaxPolygonID gets the shadow map as an extra texture layer.
		for (int i = 0; i < maxID; i++) {
			mgr.addTexture(i, this.textureID, 1);
		}

		final IRenderHook renderHook = object.getRenderHook();
		object.setRenderHook(new IRenderHook() {
			
			private Object3D obj = null;

			@Override
			public void afterRendering(int pass) {
				if (renderHook != null)
					renderHook.afterRendering(pass);
			}

			@Override
			public void beforeRendering(int pass) {
				if (renderHook != null)
					renderHook.beforeRendering(pass);
			}

			@Override
			public void onDispose() {
				if (renderHook != null)
					renderHook.onDispose();
			}

			@Override
			public boolean repeatRendering() {
				return (renderHook != null) ?  renderHook.repeatRendering() : false;
			}

			@Override
			public void setCurrentObject3D(Object3D obj) {
				this.obj = obj;
				if (renderHook != null) renderHook.setCurrentObject3D(obj);				
			}

			@Override
			public void setCurrentShader(GLSLShader shader) {
				if (renderHook != null) renderHook.setCurrentShader(shader);
				// Receivers get their shadow uniforms only in the normal pass, never while the
				// depth map is rendered.
				if (!depthPass) {

					// The global flag is switched off while the uniforms are set and restored
					// before leaving, so the setting is unchanged afterwards.
					boolean back = Config.glIgnoreNearPlane;
					Config.glIgnoreNearPlane = false;
					
					// projectionMatrix comes from the last updateShadowMap call and is null until
					// that has run once.
					Matrix mview = calcModelViewMatrix(projector, obj);
					
					shader.setUniform("shadowNearPlane", projector.getNearClippingPlane());
					shader.setUniform("shadowFarPlane", projector.getFarClippingPlane());

					shader.setUniform("shadowModelViewMatrix", mview); 
					shader.setUniform("shadowProjectionMatrix", projectionMatrix); 

					shader.setUniform("shadowDisableLights", (disableLights) ? 1 : 0); 
					
					int shMode = GLSLShadowInjector.getShadowMode();
					// Mode 3 combines both branches, so it gets the edge range and the filter
					// settings.
					if (shMode == 1 || shMode == 3) {
						shader.setUniform("shadowEgdeRange", edgeSize); 
					}
					if (shMode == 2 || shMode == 3) {
						shader.setUniform("shadowFilterSize", (float) filterSize);
						shader.setUniform("shadowMapSize", (float) shadowTexture.getWidth());
					}					
					// ambientArray is shared by all receivers, so all four components are
					// rewritten each time. For example, the default grey of 60 gives about 0.235
					// per channel. With an additional color of (255,128,0), the product is about
					// (0.235, 0.118, 0).
					if (disableAddColor) {
						ambientArray[0] = col.getNormalizedRed();
						ambientArray[1] = col.getNormalizedGreen();
						ambientArray[2] = col.getNormalizedBlue();
						ambientArray[3] = 1f;
					} else {
						RGBColor addCol = obj.getAdditionalColor();
						ambientArray[0] = col.getNormalizedRed() * addCol.getNormalizedRed();
						ambientArray[1] = col.getNormalizedGreen() * addCol.getNormalizedGreen();
						ambientArray[2] = col.getNormalizedBlue() * addCol.getNormalizedBlue();
						ambientArray[3] = 1f;
					}
					shader.setUniform("shadowAmbientColor", ambientArray); 
					Config.glIgnoreNearPlane = back;
				}
				
			}

			@Override
			public void setTransparency(float alpha) {
				if (renderHook != null) renderHook.setTransparency(alpha);				
			}
			
		});		
	}
	
	/**
	 * Blits a section of the shadow map to the screen.
	 */
	public void blit(FrameBuffer buffer) {
		// This copies a fixed 1024*1024 region from the map's corner and draws it at 256*256 in
		// the top left of the screen.
		buffer.blit(this.shadowTexture, 0, 0, 0, 0, 1024, 1024, 256, 256, -1, false);		
	}

	/**
	 * Returns the number of shadow casters.
	 */
	public int getCasterCount() {
		return caster.size();
	}

	/**
	 * Returns the edge size.
	 */
	public float getEdgeSize() {
		return edgeSize;
	}

	/**
	 * Returns the filter size.
	 */
	public int getFilterSize() {
		return filterSize;
	}
	
	/**
	 * Gets the current light source. 
	 */
	public Projector getLightSource() {
		return projector;
	}
	
	/**
	 * Returns the number of shadow receivers.
	 */
	public int getReceiverCount() {
		return receiver.size();
	}

	/**
	 * Returns the texture used to store the shadow map.
	 */
	public Texture getShadowMap() {
		return shadowTexture;
	}
	
	/**
	 * Returns true, if the projector's field of view is adjusted to its
	 * near plane before the shadow map is rendered.
	 */
	public boolean isAutoAdjustFov() {
		return autoAdjustFov;
	}

	/**
	 * Removes a shadow caster and restores the render hook it had
	 * before it was added by calling "addCaster".
	 */
	public void removeCaster (Object3D object) {
		if (shadowTexture != null && caster.remove(object)) {
			IRenderHook hook = object.getRenderHook();
			// Only a hook installed by addCaster is unwrapped. If another hook has replaced it
			// since, that hook stays in place.
			if (hook != null && hook instanceof InternalHook) {
				object.setRenderHook(((InternalHook)hook).getSuperHook());
			}
		}
	}
	
	/**
	 * If true, the receiver's additional color is not multiplied into
	 * the ambient color of the shadowed areas. The default is true.
	 */
	public void setAdditionalColorMode (boolean mode) {
		disableAddColor = mode;
	}
	
	/**
	 * Sets the ambient color of the shadowed areas of the shadow
	 * receivers. The default is a dark grey.
	 */
	public void setAmbientLight(RGBColor color) {
		this.col = color;
	}		

	/**
	 * Enables/disables adjusting the projector's field of view to its
	 * near plane before the shadow map is rendered. The default is false.
	 */
	public void setAutoAdjustFov(boolean autoAdjust) {
		this.autoAdjustFov = autoAdjust;
	}
	
	/**
	 * Sets the border of the shadow map render target in pixels. The default is one.
	 */
	public void setBorder(int pixels) {
		border = pixels;
	}

	/**
	 * Enables/disables inverted culling while rendering the depth map.
	 * The default is true.
	 */
	public void setCullingMode(boolean invertCulling) {
		this.invertCulling = invertCulling;
	}

	/**
	 * Sets the edge size used by shadow modes 1 and 3. The default is 0.1.
	 */
	public void setEdgeSize(float size) {
		edgeSize = size;
	}
	
	/**
	 * Sets the filter size used by shadow modes 2 and 3. The default is 1.
	 */
	public void setFilterSize(int filterSize) {
		this.filterSize = filterSize;
	}
	/**
	 * If true, lighting is disabled on shadowed pixels. The default
	 * is true.
	 */
	public void setLightMode(boolean on) {
		disableLights = on;
	}

	/**
	 * Sets the light source. The projector must be set, before the
	 * shadow map can be updated.
	 */
	public void setLightSource(Projector projector) {
		this.projector = projector;		
	}

	/**
	 * Updates the internally stored shadow map. Does nothing if no
	 * light source has been set.
	 */
	public void updateShadowMap(FrameBuffer buffer, World world) {
		
		if (projector == null) return;
		
		// This is set first so the hooks switch to their depth-pass behaviour for everything
		// rendered below. It is cleared again at the end.
		depthPass = true;

		boolean back = Config.glIgnoreNearPlane;
		Config.glIgnoreNearPlane = false;
		// The depth range and bias are taken from the projector's clipping planes before anything
		// is drawn.
		buffer.setDepthMapParameters(projector.getNearClippingPlane(), projector.getFarClippingPlane(), bias);

		if (autoAdjustFov) {
			projector.adjustFovToNearPlane();
		}

		/*
		 * Calculate the projection matrix for this projector
		 */
		projectionMatrix = projector.getProjectionMatrix(buffer);
				
		/*
		 * Store the current camera and make the projector the working camera
		 */
		Camera cam= world.getCamera();
		// The projector acts as the camera for the depth pass, and the stored camera is put back
		// afterwards.
		world.setCameraTo(projector);
		
		/*
		 * Render to the shadow texture
		 */
		buffer.setRenderTarget(shadowTexture, border, border, border, border, true);
		buffer.clear(RGBColor.WHITE);

		/*
		 * Render the shadow casters into the shadow map 
		 */
		renderDepth(buffer, world);

		// The frame is finished before the render target is removed, so the depth pass ends up in
		// the texture.
		buffer.display();
		buffer.removeRenderTarget();

		/*
		 * Restore the original camera
		 */
		world.setCameraTo(cam);
		// This restores the global flag saved above, so the normal pass is unaffected.
		Config.glIgnoreNearPlane = back;
		
		depthPass = false;
	}
}
