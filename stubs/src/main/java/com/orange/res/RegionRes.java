/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.res;

import com.orange.engine.device.Device;
import com.orange.opengl.texture.TextureManager;
import com.orange.opengl.texture.bitmap.BitmapTexture;
import com.orange.opengl.texture.region.TiledTextureRegion;
import com.orange.util.exception.AndEngineRuntimeException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Named texture regions. A bitmap texture is registered whole under its file name; an atlas file
 * reads as
 * <pre>
 * &lt;atlas image="gfx/x.png"&gt;
 *     &lt;region name="btn" x="0" y="0" width="200" height="80" tiles="2"/&gt;
 * &lt;/atlas&gt;
 * </pre>
 * where width spans all the tiles, laid side by side.
 */
public class RegionRes {
	private static final Map<String, TiledTextureRegion> sRegions = new HashMap<>();
	private static TextureManager sTextureManager;

	/** Set by the engine before anything loads. */
	public static void setTextureManager(TextureManager pTextureManager) {
		sTextureManager = pTextureManager;
	}

	public static void loadBitmapTextureFromAssets(String pFileName) {
		BitmapTexture texture = loadTexture(pFileName);
		sRegions.put(pFileName, new TiledTextureRegion(pFileName, texture.getWidth(), texture.getHeight(), 1));
	}

	public static void loadTexturesFromAssets(String... pXmlFiles) {
		for (String xmlFile : pXmlFiles) {
			try (InputStream in = Device.getDevice().getFileManage().getInputStreamFromAsset(xmlFile)) {
				Element atlas = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
				BitmapTexture texture = loadTexture(atlas.getAttribute("image"));
				NodeList regions = atlas.getElementsByTagName("region");
				for (int i = 0; i < regions.getLength(); i++) {
					Element region = (Element) regions.item(i);
					String name = region.getAttribute("name");
					int x = Integer.parseInt(region.getAttribute("x"));
					int y = Integer.parseInt(region.getAttribute("y"));
					int width = Integer.parseInt(region.getAttribute("width"));
					int height = Integer.parseInt(region.getAttribute("height"));
					if (x < 0 || y < 0 || x + width > texture.getWidth() || y + height > texture.getHeight()) {
						throw new AndEngineRuntimeException("Region " + name + " lies outside " + atlas.getAttribute("image"));
					}
					sRegions.put(name, new TiledTextureRegion(name, width, height, Integer.parseInt(region.getAttribute("tiles"))));
				}
			} catch (AndEngineRuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new AndEngineRuntimeException("Couldn't read atlas " + xmlFile, e);
			}
		}
	}

	/** Fails with the name when no texture holds it. */
	public static TiledTextureRegion getRegion(String pName) {
		TiledTextureRegion region = sRegions.get(pName);
		if (region == null) {
			throw new AndEngineRuntimeException("No texture region named " + pName);
		}
		return region;
	}

	private static BitmapTexture loadTexture(String pFileName) {
		BitmapTexture texture = Device.getDevice().getBitmapTextureFactory().createBitmapTextureFromAssets(sTextureManager, pFileName);
		if (texture == null) {
			throw new AndEngineRuntimeException("Couldn't load texture " + pFileName);
		}
		return texture;
	}
}
