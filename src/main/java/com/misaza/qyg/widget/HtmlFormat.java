package com.misaza.qyg.widget;

/**
 * Makes an article's HTML body a page for a WebView: scaled to the device width, with images and
 * tables no wider than the screen.
 */
public class HtmlFormat {

    public static String getNewContent(String htmlBody) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>body{margin:8px;word-wrap:break-word;}"
                + "img,video,table{max-width:100% !important;height:auto !important;}</style>"
                + "</head><body>" + (htmlBody == null ? "" : htmlBody) + "</body></html>";
    }
}
