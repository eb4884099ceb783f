/*
 * Builds the list of official tips from two string-array resources and shows them in a two-column
 * staggered grid through a Groupie adapter. getTips pairs each title with the description at the
 * same index and an icon picked by that index. Tapping a tip opens TipActivity, passing the tip as
 * an extra under TIP.
 */
package com.br.melrira.pajeucovid.ui.tips;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.model.Tip;
import com.xwray.groupie.GroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class TipsFragment extends Fragment {
    /**
     * Extra key shared with TipActivity, which reads the tip back under this same name.
     */
    public static String TIP = "tip";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tips, container, false);

        setTitle(root);
        setRecyclerView(root);

        return root;
    }

    private void setTitle(View root){
        // The title view reuses the home screen's id, found here in this fragment's own layout.
        TextView textView = root.findViewById(R.id.tv_title_home);
        textView.setText(Html.fromHtml("<b> Dicas </b>Oficiais"));
    }

    private void setRecyclerView(View view){
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_dicas);

        // Two columns scrolling vertically; being staggered, each column stacks cards by their own
        // heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        setAdapter(recyclerView, getTips());
    }

    private void setAdapter(RecyclerView recyclerView, List<Tip> tips){
        final GroupAdapter adapter = new GroupAdapter<>();
        recyclerView.setAdapter(adapter);

        // GroupAdapter.addAll takes Groupie groups, so Tip must be a Groupie group or item for
        // this call to compile.
        adapter.addAll(tips);
        adapter.notifyDataSetChanged();

        setItemClickListener(adapter);

    }

    private void setItemClickListener(GroupAdapter adapter){
        // The callback receives the Groupie item, cast back to Tip; the cast holds because only
        // tips were added to this adapter.
        adapter.setOnItemClickListener((item, view) ->
                goToTipActivity((Tip) item));
    }

    private void goToTipActivity(Tip tip){
        Intent intent = new Intent(getContext(), TipActivity.class);
        intent.putExtra(TIP, tip);
        startActivity(intent);
    }

    private List<Tip> getTips(){
        List<Tip> tips = new ArrayList<>();

        String[] titles = getResources().getStringArray(R.array.array_titulo_dicas);
        String[] descriptions = getResources().getStringArray(R.array.array_dicas);

        // The loop is bounded by titles, so the descriptions array needs at least as many entries,
        // matched by position.
        for(int index = 0; index < titles.length; index++){
            // Icon chosen by the tip's position in the resource arrays
            int image;
            switch (index){
                case 0:
                    image = R.drawable.ic_dica_corona;
                    break;
                case 1:
                    image = R.drawable.ic_dica_sintomas;
                    break;
                case 2:
                    image = R.drawable.ic_dica_como_transmite;
                    break;
                case 3:
                    image = R.drawable.ic_dica_como_previnir;
                    break;
                case 4:
                    image = R.drawable.ic_dica_mascara;
                    break;
                case 5:
                    image = R.drawable.ic_dica_coleta_dados;
                    break;
                case 6:
                    image = R.drawable.ic_dica_diagnostico;
                    break;
                case 7:
                    image = R.drawable.ic_dica_vacina;
                    break;
                case 8:
                    image = R.drawable.ic_dica_info_viajantes;
                    break;
                case 9:
                    image = R.drawable.ic_dica_fake_news;
                    break;
                default:
                    // Tips from the eleventh one on fall back to the launcher icon.
                    image = R.mipmap.ic_launcher_round;
                    break;
            }
            // Each tip gets its position, its title, its matching description and its icon.
            tips.add(new Tip(index, titles[index], descriptions[index], image));
        }

        return tips;
    }

}
