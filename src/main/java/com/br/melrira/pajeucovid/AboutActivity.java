/*
 * Builds an about screen at runtime from three views made by the AboutBuilder library: an app
 * header with icon, name and version, then two developer cards with photo, role and GitHub,
 * LinkedIn and email links. onCreate sets up the toolbar with an up arrow, builds the three views
 * and inserts them into the LinearLayout with id ll_about. onSupportNavigateUp makes that arrow
 * behave like back.
 */
package com.br.melrira.pajeucovid;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.vansuita.materialabout.builder.AboutBuilder;
import com.vansuita.materialabout.views.AboutView;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Sobre");

        LinearLayout linearLayout = findViewById(R.id.ll_about);

        AboutView viewFirstDeveloper = AboutBuilder
                .with(this)
                .setPhoto(R.drawable.ic_hemerson)
                .setName("Carlos Mendes")
                .setSubTitle("Desenvolvedor Mobile")
                .addGitHubLink("carlosmendes")
                .addLinkedInLink("carlosmendes")
                .addEmailLink("carlos.mendes@mail.example")
                .setWrapScrollView(true)
                .setLinksAnimated(true)
                .setLinksColumnsCount(3)
                .setShowAsCard(true)
                .build();

        AboutView viewSecondDeveloper = AboutBuilder
                .with(this)
                .setPhoto(R.drawable.ic_jefferson)
                .setName("Paulo Ribeiro")
                .setSubTitle("Desenvolvedor Web")
                .addGitHubLink("pauloribeiro")
                .addLinkedInLink("pauloribeirodev")
                .addEmailLink("paulo.ribeiro@mail.example")
                .setWrapScrollView(true)
                .setLinksAnimated(true)
                .setLinksColumnsCount(3)
                .setShowAsCard(true)
                .build();

        AboutView appScrollView = AboutBuilder
                .with(this)
                .setAppIcon(R.mipmap.ic_launcher)
                .setAppName(R.string.app_name)
                .setVersionNameAsAppSubTitle()
                .setShowDivider(false)
                .setActionsColumnsCount(2)
                .build();

        // Width fills the parent and height follows the content; this one params object is passed
        // to both developer cards.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // setMargins takes pixels, so each developer card is pulled 24 px up toward the view above
        // it.
        params.setMargins(0, -24, 0, 0);
        // Explicit indexes put the app header first and the two cards after it in this order,
        // ahead of any children the layout already holds.
        linearLayout.addView(appScrollView, 0);
        linearLayout.addView(viewFirstDeveloper, 1, params);
        linearLayout.addView(viewSecondDeveloper, 2, params);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like the back button; returning true reports that the navigation was handled.
        onBackPressed();
        return true;
    }
}
