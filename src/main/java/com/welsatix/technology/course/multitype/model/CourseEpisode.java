/*
 * Course episode (section) from the server, plus client-side list fields: a display number, a flag
 * marking the trailing blank item, and playNow. The constructors set only number and optionally
 * last. All other fields keep their defaults until assigned.
 */
package com.welsatix.technology.course.multitype.model;

import java.util.List;

public class CourseEpisode {
    public int freeFlag;  /*免费标识*/
    public String id;
    public String courseId;  /*课程id*/
    public int sectionSort;  /*课程章节排序*/
    public String sectionTitle;  /*课程章节标题*/
    public String sectionVideo;  /*课程章节地址*/
    public int isLearn; /*是否学习过   0 --未学习    3---已学完  1---学习中  */
    public String videoImg; /*课程章节视频图片*/
    public String videoTime; /*课程章节视频时长*/
    public List<EpisodeImg> sectionImg; /*课程章节图片*/

    public int number; /*编号*/
    public boolean last; /*最后一个空白*/
    public boolean playNow;

    public CourseEpisode(int number) {
        this.number = number;
    }

    public CourseEpisode(int number, boolean last) {
        this.number = number;
        this.last = last;
    }
}
