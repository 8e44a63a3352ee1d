/*
 * Episode model for one course section, holding its video, learn and free flags and its images.
 * number and last come only from the constructors and mark position in a list, while callers set
 * playNow.
 */
package com.miviro.medical.course.multitype.model;

import java.util.List;

public class CourseEpisode {

    public String id;
    public String courseId;
    public String sectionTitle;
    public String videoImg;
    public String sectionVideo;
    public int isLearn;
    public int freeFlag;
    public String videoTime;
    public int sectionSort;

    public List<EpisodeImg> sectionImg;

    public int number;
    public boolean playNow;
    public boolean last;

    public CourseEpisode(int number) {
        this.number = number;
    }

    public CourseEpisode(int number,boolean last) {
        this.number = number;
        this.last=last;
    }
}
