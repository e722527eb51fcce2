/*
 * Lists match timeline events in a RecyclerView, one row per event. Each row places the player
 * name and a type icon on the home or visitor side according to the event's team side. Kickoff
 * events and events with no side fall back to the home column and show a kickoff message when a
 * kickoff type exists. Tapping a row posts a TimelineClickEvent carrying that event to the default
 * EventBus.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.Event;

import events.TimelineClickEvent;

import helper.EventHelper;
import helper.Helper;

import java.util.List;

import listener.AdapterClickListener;

import org.greenrobot.eventbus.EventBus;

public class EventsAdapter extends RecyclerView.Adapter {
    /**
     * This stays null until setData is called, and getItemCount reports zero in the meantime.
     */
    private List<Event> mEventList;
    AdapterClickListener mListener;
    Context mContext;

    public EventsAdapter(AdapterClickListener listener, Context context) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * The check compares references only, so changing the same list in place does not refresh the
     * rows.
     */
    public void setData(List<Event> data) {
        if (mEventList != data) {
            this.mEventList = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_item_new, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlEventContainer)
        RelativeLayout rlEventContainer;
        @BindView(R.id.tvHomeEvent)
        TextView tvHomeEvent;
        @BindView(R.id.tvHomeEvent2)
        TextView tvHomeEvent2;
        @BindView(R.id.tvVisitorEvent)
        TextView tvVisitorEvent;
        @BindView(R.id.tvVisitorEvent2)
        TextView tvVisitorEvent2;
        @BindView(R.id.tvMinute)
        TextView tvTime;
        @BindView(R.id.imVisitor)
        ImageView imVisitor;
        @BindView(R.id.imHome)
        ImageView imHome;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder mHolder = (ItemViewHolder) holder;
        final Event event = mEventList.get(position);

        // A positive value is an icon for the event type. For zero or below, the icon views are
        // left untouched.
        int RId = EventHelper.getResourceIdByEventName(event.getType());


        // Side-specific layout applies when a team side is given and the type is blank or anything
        // other than kickoff, compared case-insensitively.
        if(!Helper.IsNullOrWhiteSpace(event.getEventTeamSide()) &&
                (Helper.IsNullOrWhiteSpace(event.getType())||
                        !event.getType().toLowerCase().equals("kickoff"))){
            String text = "";
            String text2 = "";
            String type = event.getType() == null ? "" : event.getType().toLowerCase();
            // Substitutions fill both lines, with the incoming player first and the outgoing
            // player second. Goals, penalties and own goals use the scorer, and cards use the
            // booked player. Any other type leaves the text empty.
            if(type.equals("substitution")){
                text =  event.getPlayerOn().getName();
                text2 = event.getPlayerOff().getName();
            }else if(type.equals("goal") ||
                    type.equals("penalty") ||
                    type.equals("own")){
                text = event.getGoalPlayer().getName();
            }else if(type.equals("yellow") || type.equals("red")){
                text = event.getPlayer().getName();
            }

            // Only "home", ignoring case, selects the home side. Any other non-blank side is shown
            // as visitor.
            if(event.getEventTeamSide().toLowerCase().equals("home")){
                mHolder.imHome.setVisibility(View.VISIBLE);
                mHolder.imVisitor.setVisibility(View.INVISIBLE);
                mHolder.tvHomeEvent.setText(text);
                mHolder.tvVisitorEvent.setText("");

                if(RId > 0){
                    mHolder.imHome.setImageResource(RId);
                }

                if(type.equals("substitution")){
                    mHolder.tvVisitorEvent2.setVisibility(View.GONE);
                    mHolder.tvHomeEvent2.setVisibility(View.VISIBLE);
                    mHolder.tvHomeEvent2.setText(text2);
                }else{
                    mHolder.tvVisitorEvent2.setVisibility(View.GONE);
                    mHolder.tvHomeEvent2.setVisibility(View.GONE);
                }
            }else{
                mHolder.imHome.setVisibility(View.INVISIBLE);
                mHolder.imVisitor.setVisibility(View.VISIBLE);
                mHolder.tvHomeEvent.setText("");
                mHolder.tvVisitorEvent.setText(text);

                if(RId > 0){
                    mHolder.imVisitor.setImageResource(RId);
                }

                if(type.equals("substitution")){
                    mHolder.tvHomeEvent2.setVisibility(View.GONE);
                    mHolder.tvVisitorEvent2.setVisibility(View.VISIBLE);
                    mHolder.tvVisitorEvent2.setText(text2);
                }else{
                    mHolder.tvVisitorEvent2.setVisibility(View.GONE);
                    mHolder.tvHomeEvent2.setVisibility(View.GONE);
                }
            }

        }else{
            // Kickoffs and side-less events use the home icon column. The text stays blank unless
            // the type is kickoff and a kickoff type maps to a message.
            mHolder.imHome.setVisibility(View.VISIBLE);
            mHolder.imVisitor.setVisibility(View.INVISIBLE);
            if(RId > 0){
                mHolder.imHome.setImageResource(RId);
            }

            mHolder.tvHomeEvent.setText("");
            if(!Helper.IsNullOrWhiteSpace(event.getType())){
                if(event.getType().toLowerCase().equals("kickoff")){
                    if(!Helper.IsNullOrWhiteSpace(event.getKickOffType())){
                        String s = mContext.getResources().getString(EventHelper.getKickOffEventMessageId(event.getKickOffType()));
                        mHolder.tvHomeEvent.setText(s);
                    }
                }
            }

            mHolder.tvVisitorEvent.setText("");
            mHolder.tvHomeEvent2.setVisibility(View.GONE);
            mHolder.tvVisitorEvent2.setVisibility(View.GONE);
        }


        // A kickoff type of "firsthalfstarted" always shows 0'. Every other case shows the
        // official time with a minute mark, so 45 becomes "45'".
        if(!Helper.IsNullOrWhiteSpace(event.getKickOffType())){
            if(event.getKickOffType().toLowerCase().equals("firsthalfstarted")){
                mHolder.tvTime.setText("0'");
            }else{
                mHolder.tvTime.setText(String.valueOf(event.getOfficialTime()) + "'");
            }
        }else{
            mHolder.tvTime.setText(String.valueOf(event.getOfficialTime()) + "'");
        }

        // The event is stored on the container so the click handler posts the event of the row's
        // latest bind.
        mHolder.rlEventContainer.setTag(event);

        mHolder.rlEventContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new TimelineClickEvent((Event) mHolder.rlEventContainer.getTag()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEventList == null ? 0 : mEventList.size();
    }


}
