// Stand-in for Groupie (com.xwray.groupie) ViewHolder: a plain RecyclerView holder whose public
// itemView is the inflated row.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
