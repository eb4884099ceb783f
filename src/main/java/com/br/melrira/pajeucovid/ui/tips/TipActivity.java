/*
 * Shows one tip passed in the launching intent, filling its title, body and round icon, under a
 * toolbar whose up arrow acts as back.
 */
package com.br.melrira.pajeucovid.ui.tips;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.model.Tip;

import de.hdodenhof.circleimageview.CircleImageView;

public class TipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);

        setToolbar();
        setTip();
    }

    private void setTip(){
        TextView title = findViewById(R.id.tv_tip_title);
        TextView description = findViewById(R.id.tv_tip_descripition);
        CircleImageView icon = findViewById(R.id.iv_tip_icon);

       // Without extras the views keep their layout defaults; otherwise the tip is read as a
       // Serializable under TipsFragment.TIP, the key TipsFragment uses when starting this
       // activity.
       if(getIntent().getExtras() != null){
            Tip tip = (Tip) getIntent().getExtras().getSerializable(TipsFragment.TIP);
            icon.setImageResource(tip.getImage());
            title.setText(tip.getTitle());
            description.setText(tip.getBody());

        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_dica);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            // Clearing the title leaves only the back arrow in the toolbar.
            getSupportActionBar().setTitle(null);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as back, returning to whichever screen launched this one.
        onBackPressed();
        return true;
    }
}
