/*
 * Converts HTML fragments into plain text, a flat list of typed content items, or restyled HTML,
 * all by parsing with Jsoup. Bare fragments are wrapped in html and body tags before parsing, and
 * the methods then work on the body's elements. parseHtml walks the body's elements in document
 * order and emits one ContentInfo for each element that qualifies, using isVideo to decide whether
 * an img source is really a video. formatVideo edits video and source attributes in place, then
 * appends image styling and a click script before serialising the whole document.
 */
package com.welsatix.technology.utils;

import android.text.TextUtils;

import com.welsatix.technology.base.multitype.mode.ContentInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class XmlUtils {
    /**
     * 获取UI显示的富文本
     */
    public static String getPureTextFromHtml(String html) {
        // Null or empty input gives an empty string without parsing.
        if (TextUtils.isEmpty(html))
            return "";
        String xml = html;

        //不符合xml/html标准，直接包上
        if (!xml.startsWith("<html") || !xml.startsWith("<!DOCTYPE")) {
            xml = "<html><body>" + xml + "</body></html>";
        }

        Document doc = Jsoup.parse(xml);
        doc.outputSettings(new Document.OutputSettings().prettyPrint(false));//通过这个避免换行符被进行转义
        Element body = doc.body();

        // text() joins all descendant text and collapses whitespace, so tags and line breaks are
        // lost; for example '<p>a</p><p>b</p>' gives 'a b'.
        return body.text();
    }

    /**
     * 将HTML解析到集合
     */
    public static List<ContentInfo> parseHtml(String html, String videoCover) {

        //判断字符串是否符合要求
        String xml = html;

        //不符合xml/html标准，直接包上
        if (!xml.startsWith("<html") || !xml.startsWith("<!DOCTYPE")) {
            xml = getHtml(xml);
        }

        List<ContentInfo> contentInfos = new ArrayList<>();

        Document doc = Jsoup.parse(xml);
        doc.outputSettings(new Document.OutputSettings().prettyPrint(false));//通过这个避免换行符被进行转义
        // text() collapses real newlines, so a literal two-character backslash-n marker is added
        // inside each br and two markers before each p's content; the markers survive text() and
        // are turned back into real newlines further down.
        doc.select("br").append("\\n");
        doc.select("p").prepend("\\n\\n");

        Element body = doc.body();
        // getAllElements returns the body itself and every descendant in document order, so items
        // come out in reading order; the body tag matches no case and is skipped.
        Elements lst = body.getAllElements();
        for (Element element : lst) {
            ContentInfo contentInfo;
            // Unlisted tags produce nothing themselves, but their text still appears through an
            // enclosing div, p, font or span that has no other handled descendant.
            switch (element.tagName()) {
                case "div":
                case "p":
                case "font":
                case "span":
                    // Only leaf containers yield text; a container holding other handled elements
                    // is skipped so its text is not emitted twice, once from the parent and again
                    // from each such element.
                    if (element.select("div, p, font, span, img, video, source").size() > 1) {
                    } else {
                        String content = element.text();
                        // A container whose text() is empty adds no item; a p never falls here
                        // because of its prepended markers.
                        if (!TextUtils.isEmpty(content)) {
                            contentInfo = new ContentInfo("text");
                            // The regex matches the literal marker and puts a real newline in its
                            // place, so a p holding 'Hello' ends as two newlines followed by
                            // 'Hello'.
                            contentInfo.content = content.replaceAll("\\\\n", "\n");
                            contentInfos.add(contentInfo);
                        }
                    }
                    break;
                case "img":
                    String url = element.attr("src");
                    // An img whose src ends in a known video extension becomes a video item, but
                    // without the cover that video and source items receive.
                    if (isVideo(url)) {
                        contentInfo = new ContentInfo("video");
                        contentInfo.content = element.attr("src");
                        contentInfos.add(contentInfo);
                    } else {
                        contentInfo = new ContentInfo("img");
                        contentInfo.content = element.attr("src");
                        contentInfos.add(contentInfo);
                    }
                    break;
                case "video":
                case "source":
                    // A video or source with child elements is skipped, so a video that wraps
                    // source tags is emitted once, from its source child, with the caller's cover.
                    if (element.children() != null && element.children().size() > 0) {
                    } else {
                        contentInfo = new ContentInfo("video");
                        contentInfo.cover = videoCover;
                        contentInfo.content = element.attr("src");
                        contentInfos.add(contentInfo);
                    }
                    break;
            }
        }
        return contentInfos;
    }

    private static String getHtml(String xml) {
        return "<html><body>" + xml + "</body></html>";
    }

    /**
     * 格式化视频Html
     */
    public static String formatVideo(String html, String videoImg) {
        //判断字符串是否符合要求
        String xml = html;

        //不符合xml/html标准，直接包上
        if (xml.startsWith("<html") || xml.startsWith("<!DOCTYPE")) {

        } else {
            xml = getHtml(xml);
        }

        Document doc = Jsoup.parse(xml);
        doc.outputSettings(new Document.OutputSettings().prettyPrint(false));//通过这个避免换行符被进行转义
        Element body = doc.body();
        Elements lst = body.getAllElements();
        for (Element element : lst) {
            switch (element.tagName()) {
                case "video":
                    // The poster is set only when an image is given; the height and the full-width
                    // style are applied to every video in the body.
                    if (!TextUtils.isEmpty(videoImg)) {
                        element.attr("poster", videoImg);
                    }
                    element.attr("height", "200px");
                    element.attr("style", "width: 100%;");
                    break;
                case "source":
                    element.attr("style", "width: 100%;");
                    element.attr("height", "200px");
                    break;
                case "font":
                    break;

            }
        }

        // Appended after the parsed content, so every img already exists when the browser runs the
        // script, and calling the function before its definition works because JavaScript hoists
        // function declarations. A click on an image navigates to a custom-scheme preview URL that
        // carries the image's src, and the style forces images to full width with proportional
        // height.
        doc.append(
                "<style>img{width: 100% !important;height: auto !important;}</style>" +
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
        // Pretty printing is off, so no indentation or extra line breaks are added to the output.
        return doc.html();
    }

    /**
     * 是否是视频
     */
    private static boolean isVideo(String str) {
        if (TextUtils.isEmpty(str))
            return false;

        // The extension is the text after the last dot, matched case-sensitively: 'clip.mp4' gives
        // 'mp4' and true, while 'clip.MP4' gives false, and so does 'clip', which has no dot and
        // splits into one part.
        String array[] = str.split("\\.");
        if (array.length < 2)
            return false;

        String videoSuffixes[] = new String[]{
                "wmv",
                "asf",
                "asx",
                "rm",
                "rmvb",
                "mpg",
                "mpeg",
                "mpe",
                "mov",
                "mp4",
                "m4v",
                "avi",
                "dat",
                "mkv",
                "flv",
                "vob"};

        return Arrays.asList(videoSuffixes).contains(array[array.length - 1]);
    }
}
