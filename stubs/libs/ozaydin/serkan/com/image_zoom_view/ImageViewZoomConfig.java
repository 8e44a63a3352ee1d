// Stand-in for the image zoom view library (ozaydin.serkan.com.image_zoom_view.ImageViewZoomConfig), written from the program's use.
package ozaydin.serkan.com.image_zoom_view;

/**
 * How the zoom window of an {@link ImageViewZoom} behaves.
 */
public class ImageViewZoomConfig {

    boolean saveProperty;
    OnDismissListener onDismissListener;

    /**
     * @param save whether the zoom window offers to save the picture to a file
     */
    public void saveProperty(boolean save) {
        saveProperty = save;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public interface OnDismissListener {

        /**
         * The zoom window was closed.
         */
        void onDismiss();
    }
}
