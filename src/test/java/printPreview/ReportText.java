package printPreview;

import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Flattens a filled report to lines of text so tests can match them.
 */
public class ReportText {

    // every text of the filled report, one a line, page by page in print order (a null text gives an empty line)
    public static String of(JasperPrint print) {
        StringBuilder sb = new StringBuilder();
        // Pages follow each other with no marker between them.
        for (JRPrintPage page : print.getPages()) {
            append(sb, page.getElements());
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, List<JRPrintElement> elements) {
        for (JRPrintElement e : elements) {
            // A frame's texts are listed in place of the frame, at any depth.
            if (e instanceof JRPrintFrame) {
                append(sb, ((JRPrintFrame) e).getElements());
            } else if (e instanceof JRPrintText) {
                String text = ((JRPrintText) e).getFullText();
                sb.append(text == null ? "" : text).append('\n');
            }
        }
    }
}
