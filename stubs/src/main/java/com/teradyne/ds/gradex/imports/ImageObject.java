// Stand-in for the host runtime (imports): an imported image; the image is read from the file at
// the atom's URL (below the program's location, like every atom's URL).
package com.teradyne.ds.gradex.imports;

import com.teradyne.ds.gradex.atom.GrAtom;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageObject extends GrAtom {

    /** @return the image, or null when there is no readable image at the URL */
    public Image getImage() {
        URL url = getUrl();
        try {
            return url == null ? null : ImageIO.read(url);
        } catch (IOException e) {
            return null;
        }
    }
}
