/*
 * Feeds a RecyclerView grid of promoted apps from the static AdConfig lists, one cell per index.
 * onCreateViewHolder inflates adv_item into an AdvViewHolder, and onBindViewHolder passes it to
 * bindView. bindView sets the name, loads the icon URL with Glide and makes the cell open the
 * store details page for that index's package. The lists are shared, so a caller that refills them
 * must call notifyDataSetChanged afterwards.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import playerx.videoultasmooth.comfortapps.R;

public class AdvAdapter extends RecyclerView.Adapter {

    private Context context;


    public AdvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {

        // Only appPackages is counted, yet bindView also reads appNames and appIcons at the same
        // position, so all three lists must be at least this long.
        return AdConfig.appPackages.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindView((AdvViewHolder) holder, pos);
    }

    public void bindView(AdvViewHolder holder, final int pos) {
        holder.appName.setText(AdConfig.appNames.get(pos));
        holder.appName.setSelected(true);
        Glide.with(context).load(AdConfig.appIcons.get(pos)).into(holder.appIcon);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, not bind time, so after the lists are refilled a tap follows
                // whatever package now sits at pos.
                String packageName = AdConfig.appPackages.get(pos);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                        .appendQueryParameter("id", packageName).build()));
            }
        });
    }


    public AdvViewHolder newViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adv_item, parent, false);
        return new AdvViewHolder(v);
    }


    public class AdvViewHolder extends RecyclerView.ViewHolder {

        private TextView appName;
        private ImageView appIcon;
        RelativeLayout container;


        public AdvViewHolder(View itemView) {
            super(itemView);
            appName = (TextView) itemView.findViewById(R.id.appName1);
            appIcon = (ImageView) itemView.findViewById(R.id.appIcon1);

            container = (RelativeLayout) itemView.findViewById(R.id.rel);
        }
    }
}
