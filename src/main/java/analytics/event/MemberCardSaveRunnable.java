/*
 * Writes a member card bitmap as membercard.png into the app-private imageDir directory, and
 * prints exceptions instead of throwing them.
 */
package analytics.event;

import app.resource.AppContextHolder;

import android.graphics.Bitmap;

import com.torlanix.ui.MemberCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class MemberCardSaveRunnable implements Runnable {

    public final Bitmap bitmap;
    public final MemberCardView.BitmapCallback owner;

    public MemberCardSaveRunnable(MemberCardView.BitmapCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        // The store is not otherwise used here; a null store throws before the try block.
        this.owner.outer.imageStore.getClass();

        FileOutputStream fileOutputStream = null;
        try {
            // getDir creates imageDir if it is missing; mode 0 is MODE_PRIVATE.
            File dir = AppContextHolder.appContext.getDir("imageDir", 0);
            File file = new File(dir, "membercard.png");
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is ignored for lossless PNG; every run overwrites the same file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        } catch (Exception e) {
            // Failures to open or write the file are only printed, so the caller cannot tell
            // whether the save worked.
            e.printStackTrace();
        } finally {
            // The stream stays null when the file could not be opened
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }
}
