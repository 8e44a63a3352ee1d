/*
 * Turns HTML, or a bare HTML fragment, into one of three results: plain text, an ordered list of
 * text, image and video ContentInfo items, or a page restyled for a WebView. Each public method
 * first checks the input. If it starts with neither "<html" nor "<!DOCTYPE", getHtml wraps it in
 * html and body tags. Jsoup then parses it with pretty printing off. parseHtml and formatVideo run
 * that prefix check before any null test, so their input must not be null.
 */
package com.miviro.medical.utils;

import android.text.TextUtils;

import com.miviro.medical.base.multitype.mode.ContentInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class XmlUtils {

    /**
     * 剥离html中的标签，返回纯文本内容
     */
    public static String getPureTextFromHtml(String html) {
        if (TextUtils.isEmpty(html))return "";
        String htmlStr = html;
        if (!html.startsWith("<html") && !html.startsWith("<!DOCTYPE")) {
            htmlStr = getHtml(html);
        }
        Document document = Jsoup.parse(htmlStr);
        document.outputSettings(new Document.OutputSettings().prettyPrint(false));
        Element body = document.body();
        // body.text() joins all descendant text with whitespace normalised, so tags and raw line
        // breaks are dropped.
        return body.text();
    }

    /**
     * 解析html
     *
     * @param html 需要被解析的html文本
     */
    public static List<ContentInfo> parseHtml(String html, String coverImg) {
        String htmlStr = html;
        if (!html.startsWith("<html") && !html.startsWith("<!DOCTYPE")) {
            htmlStr = getHtml(html);
        }
        List<ContentInfo> result = new ArrayList<>();

        Document document = Jsoup.parse(htmlStr);
        document.outputSettings(new Document.OutputSettings().prettyPrint(false));

        // Breaks are marked as the two literal characters backslash and n, because element.text()
        // would collapse a real newline to a space. Each text item turns the markers back into
        // newlines later. A paragraph's text therefore begins with two breaks, and each br adds
        // one.
        document.select("br").append("\\n");
        document.select("p").prepend("\\n\\n");

        // getAllElements visits the body and every descendant in document order, so nested tags
        // are reached and the output follows the markup order.
        for (Element element : document.body().getAllElements()) {
            ContentInfo info = null;
            switch (element.tagName()) {
                case "div":
                case "p":
                case "span":
                case "font":
                    // Only elements without nested text or media tags produce text. Text sitting
                    // directly inside an element that also has such tags is not emitted for it.
                    if (element.children() == null || element.children().select("div, p, span, font, img, video, source").isEmpty()) {
                        String text = element.text();
                        if (!TextUtils.isEmpty(text)) {
                            info = new ContentInfo("text");
                            info.content = text.replaceAll("\\\\n","\n");
                        }
                    }
                // div, p, span and font fall through to this break. html and body emit nothing
                // themselves; their content is reached through their descendants.
                case "html":
                case "body":

                    break;
                case "img":
                    String src = element.attr("src");
                    // An img whose src ends in a video extension becomes a video item, without a
                    // cover.
                    if (isVideo(src)) {
                        info = new ContentInfo("video");
                        info.content = element.attr("src");
                    } else {
                        info = new ContentInfo("img");
                        info.content = element.attr("src");
                    }
                    break;
                case "video":
                case "source":
                    // Only childless tags are emitted. A video holding source tags yields one item
                    // per source instead of one for itself, and each item carries coverImg.
                    if (element.children() == null || element.children().size() <= 0) {
                        info = new ContentInfo("video");
                        info.cover = coverImg;
                        info.content = element.attr("src");
                    }
                    break;
            }
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * For example, "<p>a</p>" becomes "<html><body><p>a</p></body></html>".
     */
    private static String getHtml(String html) {
        return "<html><body>" + html + "</body></html>";
    }

    /**
     * 格式化video
     *
     * @param html 格式格式的html文本
     * @return 格式化后的网页
     */
    public static String formatVideo(String html,String videoImg) {
        String htmlStr = html;
        if (!html.startsWith("<html") && !html.startsWith("<!DOCTYPE")) {
            htmlStr = getHtml(html);
        }
        Document document = Jsoup.parse(htmlStr);
        document.outputSettings(new Document.OutputSettings().prettyPrint(false));
        for (Element element : document.body().getAllElements()) {
            switch (element.tagName()) {
                case "video":
                case "source":
                    // The poster is set only when the image is non-empty, while every video and
                    // source tag gets a 200px height.
                    if (!TextUtils.isEmpty(videoImg)){
                        element.attr("poster", videoImg);
                    }
                    element.attr("height","200px");

                    break;
            }
        }
        // Appended after the parsed markup: CSS that forces images to full width with proportional
        // height, and a script. The script gives each img present when it runs a click handler,
        // which navigates to the app's preview scheme with the image's src appended.
        document.append("<style>img{" +
                "width: 100% !important;" +
                "height: auto !important;" +
                "}</style>" +
                "<script type=\"text/javascript\">\n" +
                "\taddImgClickEvent();\n" +
                "\t\n" +
                "\tfunction addImgClickEvent() {\n" +
                "\t\tconsole.log(\"ddd\");\n" +
                "\t\t var imgs = document.getElementsByTagName('img');\n" +
                "\t\t for (var i = 0; i < imgs.length; ++i) {\n" +
                "\t\t \tvar img = imgs[i];\n" +
                "\t\t \timg.onclick = function () {\n" +
                "\t\t \t\t window.location.href = 'miviro://pub/image/preview?src=' + this.src;\n" +
                "\t\t \t}\n" +
                "\t\t }\n" +
                "\t}\n" +
                "</script>");
        return document.html();
    }

    /**
     * Compares the text after the last dot exactly and case-sensitively. "a/clip.mp4" passes;
     * "clip.MP4" and a URL with no dot do not.
     */
    private static boolean isVideo(String url) {
        if (TextUtils.isEmpty(url))return false;
        String[] split = url.split("\\.");
        if (split.length < 2)return false;
        String[] whiteType = new String[]{"wmv", "asf", "asx", "rm", "rmvb", "mpg", "mpeg", "mpe", "mov", "mp4", "m4v", "avi", "dat", "mkv", "flv", "vob"};
        return Arrays.asList(whiteType).contains(split[split.length - 1]);
    }
}
