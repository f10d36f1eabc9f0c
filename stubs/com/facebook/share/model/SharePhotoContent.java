// Stand-in for the Facebook SDK: photos to share.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = Collections.unmodifiableList(new ArrayList<>(photos));
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("photos");
        for (SharePhoto p : photos) {
            sb.append(' ').append(p.getBitmap() == null ? "null" : p.getBitmap().getWidth() + "x" + p.getBitmap().getHeight());
        }
        return sb.toString();
    }

    public static final class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photos);
        }
    }
}
