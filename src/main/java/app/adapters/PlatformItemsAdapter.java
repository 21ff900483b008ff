/*
 * Lists MenuItem2 entries one row each, showing the item's name and an icon loaded with Glide, and
 * passes a tapped item's model to the MenuItemClickListener. The list is kept by reference and
 * never changed here, so the count and bindings follow whatever the caller's list holds when the
 * RecyclerView asks for them.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aio.video.downloader.all.video.saver.R;

import app.listeners2.MenuItemClickListener;
import app.model2.MenuItem2;

import java.util.ArrayList;

public class PlatformItemsAdapter extends RecyclerView.Adapter<PlatformItemsAdapter.PlatformViewHolder> {
    private Context context;
    private ArrayList<MenuItem2> list;
    private MenuItemClickListener callback;

    public PlatformItemsAdapter(Context context, ArrayList<MenuItem2> list, MenuItemClickListener callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(PlatformViewHolder holder, int position) {
        MenuItem2 model = list.get(position);

        holder.tvItemName.setText(model.getItemName());
        // The load is tied to the adapter's context rather than to the row view, and getItemIcon()
        // is handed to Glide unchanged.
        com.bumptech.glide.Glide.with(context).load(model.getItemIcon()).into(holder.ivItemIcon);


        // A new listener is set on each bind, replacing the one from the holder's previous item,
        // so a recycled row reports its current model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClicked(model);
            }
        });
    }

    @Override
    public PlatformViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_downloader_platform_item, parent, false);
        return new PlatformViewHolder(view);
    }

    public class PlatformViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivItemIcon;
        public TextView tvItemName;


        public PlatformViewHolder(View itemView) {
            super(itemView);
            ivItemIcon = itemView.findViewById(R.id.ivItemIcon);
            tvItemName = itemView.findViewById(R.id.tvItemName);

        }
    }
}
