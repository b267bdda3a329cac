/*
 * Binds installed-app rows for a RecyclerView through BaseRecyclerAdapter. Each row's uninstall
 * button hands the package to the system's uninstall screen. The list itself changes only through
 * removeApp.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.phone.clean.tools.research.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Installed apps, each with its icon, name, size and install date, and an uninstall button that
 * asks the system to uninstall the package.
 */
public class AppListAdapter extends BaseRecyclerAdapter<AppInfo> {

    public AppListAdapter(Context context, int layoutId, List<AppInfo> apps) {
        super(context, layoutId, apps);
    }

    @Override
    protected void bindViewHolder(RecyclerViewHolder holder, final AppInfo item, int position) {
        ((ImageView) holder.getView(R.id.fk)).setImageDrawable(item.getIcon());
        holder.setText(R.id.o_, item.getName());
        holder.setText(R.id.og, FileSizeFormatter.format(item.getSize()).toString());
        // The install time in milliseconds is shown in the device locale's short date style.
        holder.setText(R.id.o2, DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date(item.getInstallTime())));
        // Set on every bind because holders are reused, so a click always uninstalls the item now
        // shown.
        holder.getView(R.id.app_uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uninstall(item.getPackageName());
            }
        });
    }

    public void uninstall(String packageName) {
        // Only asks the system to uninstall; the row stays until removeApp is called for that
        // package.
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    /** Takes the package out of the list; a package not in it changes nothing. */
    public void removeApp(String packageName) {
        Iterator<AppInfo> it = data.iterator();
        boolean removed = false;
        // Every entry with that package name is removed, duplicates included. The adapter
        // refreshes once, and only if something was removed.
        while (it.hasNext()) {
            if (it.next().getPackageName().equals(packageName)) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            notifyDataSetChanged();
        }
    }
}
