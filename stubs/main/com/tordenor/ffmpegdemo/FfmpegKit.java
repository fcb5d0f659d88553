// Stand-in for the app's FfmpegKit wrapper of a native FFmpeg: no transcoding is done. The input
// named by "-i" is copied to the output (the last argument); the listener gets status 0 on success
// and 1 on failure, as the ffmpeg command would exit.
package com.tordenor.ffmpegdemo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FfmpegKit {

    public interface OnExecListener {
        void onExecuted(int status);
    }

    public static void exec(String[] args, OnExecListener listener) {
        int status = run(args);
        if (listener != null) {
            listener.onExecuted(status);
        }
    }

    private static int run(String[] args) {
        String input = null;
        boolean overwrite = false;
        // Only -i, -y and the last argument are read. Codecs, filters, trims and every other
        // option are ignored, so the output is a byte-for-byte copy of the input whatever the
        // command asks for.
        for (int i = 0; i < args.length; i++) {
            if ("-i".equals(args[i]) && i + 1 < args.length) {
                input = args[i + 1];
            } else if ("-y".equals(args[i])) {
                overwrite = true;
            }
        }
        if (input == null || args.length < 3) {
            return 1;
        }
        String outputArg = args[args.length - 1];
        if (outputArg.startsWith("-") || outputArg.equals(input)) {
            return 1;
        }
        File source = new File(input);
        File output = new File(outputArg);
        if (!source.isFile() || (output.exists() && !overwrite)) {
            return 1;
        }
        if (output.getParentFile() != null) {
            output.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }
}
