/*
 * Shows downloaded media files in a RecyclerView that mixes three row kinds: a placeholder row at
 * position 0, a native ad row at every later multiple of 5, and a content row for each
 * DirectoryModel in between. getItemCount and onBindViewHolder use matching arithmetic to map
 * adapter positions onto list indexes, so they must change together. Content rows load a thumbnail
 * with Glide and show the file name, modification date and size. Taps go to the ItemClickListener
 * with the list index, while the share and delete buttons act on the file directly. Deleting a
 * file removes it from disk, from ProgressDao and from the list the caller passed in.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aio.video.downloader.all.video.saver.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.video.downloader.video.saver.downloader_database.DownloaderInnerItemsDb;

import app.ads.AdMobLoader;
import app.download.db.ProgressDao;
import app.listeners2.ItemClickListener;
import app.model2.DirectoryModel;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GalleryItemsAdapter extends RecyclerView.Adapter<GalleryItemsAdapter.GalleryViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. confirmDelete removes entries from it, so the caller's list
     * changes too, and every content index in this adapter refers to it.
     */
    private ArrayList<DirectoryModel> list;
    private ItemClickListener callback;

    /**
     * Used only by confirmDelete, to drop the database row that matches a deleted file's path.
     */
    private ProgressDao progressDao;

    public GalleryItemsAdapter(Context context, ArrayList<DirectoryModel> list, ItemClickListener callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;

       progressDao = DownloaderInnerItemsDb.getInstance(context).getProgressDao();

    }

    /**
     * Asks for confirmation first. On Delete, only an item whose file still exists is handled: the
     * file is deleted, its row is removed from the database by path and it is dropped from the
     * list. Errors are printed, and the dialog is dismissed either way.
     */
    private void confirmDelete(File file, DirectoryModel model) {

        new AlertDialog.Builder(context).setTitle("Delete File").setMessage("Are you sure to delete this file?")
                .setCancelable(true).setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (file.exists()) {
                            try {
                                file.delete();
                                // The row is matched by getImagePath(), the same path the File
                                // passed in was built from.
                                progressDao.deleteByPath(model.getImagePath());
                                list.remove(model);
                                // A full refresh is used because removing one item shifts every
                                // content and ad slot behind it and can lower the count. For
                                // example, going from 8 items to 7 drops getItemCount from 11 to
                                // 9.
                                notifyDataSetChanged();
                                Toast.makeText(context, "File is Deleted successfully", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }


    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder to pick a
     * layout.
     */
    private int ITEM_AD_TYPE = 0;
    private int ITEM_CONTENT_TYPE = 1;
    private int ITEM_EMPTY_TYPE = 2;

    @Override
    public int getItemCount() {
        // Adds one placeholder plus one ad per four items, using integer division. For example, 8
        // items give 8 + (2 + 1) = 11 positions: placeholder 0, ads at 5 and 10, and eight content
        // rows. An empty list gives only the placeholder. Math.round receives an already truncated
        // int here, so it does not change the value.
        return list.size() + Math.round(list.size() / 4 + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_EMPTY_TYPE;
        } else if (position % 5 == 0) {
            return ITEM_AD_TYPE;
        } else {
            return ITEM_CONTENT_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {

        // Placeholder and ad rows are left as inflated. Ads are requested in onCreateViewHolder,
        // so a recycled ad holder keeps whatever ad it already shows.
        if (position == 0) {
            return;
        }
        if (position % 5 == 0) {
            return;
        }
        // Converts the adapter position to a list index by subtracting the placeholder and the ads
        // before it. Position 4 gives 4 - (0 + 1) = 3, position 6 gives 6 - (1 + 1) = 4, and
        // position 11 gives 11 - (2 + 1) = 8.
        position = position - Math.round(position / 5 + 1);


        DirectoryModel model = list.get(position);
        File file = new File(model.getImagePath());
        Glide.with(context).asDrawable().load(model.getImagePath()).into(holder.imageView);
        holder.tvItemName.setText(file.getName());

        // File.lastModified and File.length return 0 for a missing file, so such a row would show
        // a date at the epoch and 0 KB.
        Date lastModified = new Date(file.lastModified());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        holder.tvItemDate.setText("Date: " + sdf.format(lastModified));
        // size in KB, shown as KB, MB or GB
        int sizeInKb = Integer.parseInt(String.valueOf(file.length() / 1024));
        // Each step uses integer division. For example, 5,000,000 bytes give 4882 KB, which shows
        // as 4 MB.
        String size = sizeInKb < 1024 ? sizeInKb + " KB"
                : sizeInKb < 1048576 ? sizeInKb / 1024 + " MB" : sizeInKb < 1073741824 ? sizeInKb / 1048576 + " GB" : "";
        holder.tvItemSize.setText("Size: " + size);

        if (model.isVideo()) {
            holder.playBtn.setVisibility(View.VISIBLE);
        } else {
            holder.playBtn.setVisibility(View.GONE);
        }

        // The callback receives the list index computed above, not the adapter position.
        int finalPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClicked(model, finalPosition);
            }
        });



        holder.ivShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToAllApps(new File(model.getImagePath()));
            }
        });

        holder.ivDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(new File(model.getImagePath()), model);
            }
        });
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Any other viewType would leave view null, but getItemViewType only returns these three
        // codes.
        if (viewType == ITEM_EMPTY_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_downloader_empty_for_ads, parent, false);
        } else if (viewType == ITEM_CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_downloader_downloaded_videos, parent, false);
        } else if (viewType == ITEM_AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_downloader_generic_native_ad_layout, parent, false);
            // This cast needs the ad layout's root to be a LinearLayout. The ad view is added to
            // it later, when the native ad's load callback runs.
            AdMobLoader.loadUserAdMobNativeAd(context, (LinearLayout) view);
        }
        return new GalleryViewHolder(view);
    }

    /**
     * All three row kinds share this holder. For placeholder and ad rows the fields are never
     * read, because onBindViewHolder returns before touching them.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public TextView tvItemName;
        public TextView tvItemDate;
        public TextView tvItemSize;
        public ImageView playBtn;

        public ImageView ivShareImg;
        public ImageView ivDeleteImg;


        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemDate = itemView.findViewById(R.id.tvItemDate);
            tvItemSize = itemView.findViewById(R.id.tvItemSize);
            playBtn = itemView.findViewById(R.id.playBtn);
            ivShareImg = itemView.findViewById(R.id.ivShareImg);
            ivDeleteImg = itemView.findViewById(R.id.ivDeleteImg);

        }
    }


    private void shareToAllApps(File file) {
        try {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // getUriForFile throws if the file is not under a path configured for this authority.
            // The empty catch below then makes the tap do nothing.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    "com.aio.video.downloader.all.video.saver", file));
            shareIntent.setType(file.getName().endsWith(".mp4") ? "video/*" : "image/*");

            context.startActivity(Intent.createChooser(shareIntent, "Share Image using Using"));
        } catch (Exception e) {
        }
    }
}
