/*
 * Stand-in for the GL wallpaper host, which no registry serves: it keeps the renderer it is given
 * but starts no GL thread and draws nothing. Its engine turns the host's visibility calls into
 * onResume and onPause, as the real one does for its renderer.
 */
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends Engine {
		private GLSurfaceView.Renderer renderer;

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			this.renderer = renderer;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				onResume();
			} else {
				onPause();
			}
		}

		public void onResume() {
		}

		public void onPause() {
		}
	}
}
