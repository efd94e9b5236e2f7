/*
 * A compound view for one image attachment: it inflates the attach_image layout into itself and
 * exposes its image, delete icon, container and progress bar as public fields for callers to fill.
 */
package ru.melrano.syrovel.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;

import ru.melrano.syrovel.R;

public class AttachImage extends RelativeLayout {

	public ImageView image;
	public ImageView delete;
	public RelativeLayout imageLayout;
	public ProgressBar progressBar;
	public File file;
	/**
	 * Shared by all instances and raised once per construction; nothing in this class lowers it.
	 */
	public static int attachmentCount = 0;
	public Integer id;

	public AttachImage(Context context) {
		super(context);
		attachmentCount++;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.attach_image, this);
		image = (ImageView) findViewById(R.id.image);
		imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		delete = (ImageView) findViewById(R.id.delete);
	}

}
