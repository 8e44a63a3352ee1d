/*
 * Holds a live stream's address for each of four quality levels; getQuality maps 0 to HD, 1 to SD,
 * 2 to LD, 3 to FD, and any other value to FD.
 */
package com.miviro.medical.meet.multitype.model;

public class LiveQuality {
    public String HD;
    public String SD;
    public String LD;
    public String FD;

    public String getQuality(int quality) {
        switch (quality) {
            case 0:
                return HD;
            case 1:
                return SD;
            case 2:
                return LD;
            case 3:
                return FD;
        }

        return FD;
    }
}
