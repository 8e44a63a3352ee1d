/*
 * Plain data for one banner entry: an id, a picture path, an optional name, a route and how the
 * image is scaled. Every constructor without a scale type sets FIT_XY, which stretches the image
 * to fill its view.
 */
package com.miviro.medical.base.multitype.mode;

import android.widget.ImageView;

public class Banner {

    public String id;
    public String picture;
    public String name;
    public String route;
    public ImageView.ScaleType scaleType;

    public Banner(String id, String path, String route) {
        this.id = id;
        this.picture = path;
        this.route = route;
        scaleType = ImageView.ScaleType.FIT_XY;
    }

    public Banner(String id, String name, String path, String route) {
        this.id = id;
        this.picture = path;
        this.name = name;
        this.route = route;

        scaleType = ImageView.ScaleType.FIT_XY;
    }

    public Banner(String id, String path, String route, ImageView.ScaleType type) {
        this.id = id;
        this.picture = path;
        this.route = route;
        this.scaleType = type;
    }

    /**
     * The single string goes into name, not picture. id, picture and route stay null.
     */
    public Banner(String path) {
        this.name = path;
        scaleType = ImageView.ScaleType.FIT_XY;
    }

}
