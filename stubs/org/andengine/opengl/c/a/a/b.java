/* Stand-in for AndEngine's texture region factory (no renderer is served here): a region of an
 * atlas from an image asset, opened as on a device and sized from the image's header. */
package org.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.c.c.d;

public class b {
	public static d a(a_2 atlas, Context context, String assetPath, int x, int y) {
		try (InputStream in = context.getAssets().open(assetPath)) {
			DataInputStream data = new DataInputStream(in);
			// A PNG: 8 signature bytes, then the IHDR chunk's length and type, then width and height.
			data.skipBytes(16);
			return new d(atlas, x, y, data.readInt(), data.readInt());
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + assetPath, e);
		}
	}
}
