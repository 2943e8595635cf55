/*
 * Shared constants: a light grey frame colour and the dd-MM-yyyy date pattern.
 */
package conf;

import java.awt.Color;

public class Application {

    public static final Color FRAME_TRANSPARENT = new Color(240, 240, 240);
    public static final String DATE_FORMAT = "dd-MM-yyyy";
}
