// Stand-in for TakePhoto's com.jph.takephoto.model.TImage (TakePhoto not served): one picked/taken
// image with its original and compressed file paths.
package com.jph.takephoto.model;

public class TImage {
    private String originalPath;
    private String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
