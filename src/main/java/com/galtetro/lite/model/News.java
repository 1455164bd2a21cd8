/*
 * Holds one feed item's five strings and carries them between screens as a Parcelable.
 * writeToParcel writes title, link, description, pubDate and image in that order, and CREATOR
 * reads them back in the same order through the constructor.
 */
package com.galtetro.lite.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item of the feed. The description is HTML; image is the picture's URL, or null.
 */
public class News implements Parcelable {

	private String title, link, description, pubDate, image;

	public News(String title, String link, String description, String pubDate, String image) {
		this.title = title;
		this.link = link;
		this.description = description;
		this.pubDate = pubDate;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getImage() {
		return image;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(link);
		dest.writeString(description);
		dest.writeString(pubDate);
		dest.writeString(image);
	}

	public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {

		@Override
		public News createFromParcel(Parcel source) {
			// The reads must keep writeToParcel's order: all five are strings, so swapping two
			// reads would silently swap those fields. Null fields survive the round trip, since
			// writeString accepts null and readString gives it back.
			return new News(source.readString(), source.readString(), source.readString(),
					source.readString(), source.readString());
		}

		@Override
		public News[] newArray(int size) {
			return new News[size];
		}
	};
}
