/*
 * Shows at most three photos from a file list in a grid of rounded images, each loaded by URL
 * through Glide with a loading placeholder. When the list holds more than three files, the third
 * cell also shows an overlay view and text; otherwise both stay hidden. Taps are passed as the
 * bound position to the OnItemClickListener given through setListener.
 */
package com.example.jiajiale.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.view.RoundImageView;

import java.util.List;

public class RecomPhotoAdapter extends RecyclerView.Adapter<RecomPhotoAdapter.MyViewHolder> {
    public Context context;
    public List<UserRecomBean.FilesListBean> files;
    public RecomPhotoAdapter(Context context, List<UserRecomBean.FilesListBean> files) {
        this.context=context;
        this.files=files;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final RoundImageView photoImg;
        public final View upView;
        public final TextView upText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImg = itemView.findViewById(R.id.photo_img);
            upView = itemView.findViewById(R.id.lease_upview);
            upText = itemView.findViewById(R.id.lease_uptv);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.lease_photo_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Three or fewer files all fit, so every cell hides the overlay; hiding explicitly matters
        // because a recycled holder may still be VISIBLE from an earlier bind.
        if(files.size()<4){
            Glide.with(context).load(files.get(position).getFile_url()).placeholder(R.drawable.image_loader).into(holder.photoImg);
            holder.upView.setVisibility(View.GONE);
            holder.upText.setVisibility(View.GONE);
        }else{
            Glide.with(context).load(files.get(position).getFile_url()).placeholder(R.drawable.image_loader).into(holder.photoImg);
            // 图片超过3张时，在第3张上显示更多提示
            if(position==2){
                holder.upView.setVisibility(View.VISIBLE);
                holder.upText.setVisibility(View.VISIBLE);
            }else{
                holder.upView.setVisibility(View.GONE);
                holder.upText.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was bound, read from the listener
                // field at click time.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the cell count: 7 files give 3 cells, 2 files give 2, an empty list gives 0 so
        // onBindViewHolder is not called.
        if(files.size()>3)
            return 3;
        else
            return files.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read on each click.
     */
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
