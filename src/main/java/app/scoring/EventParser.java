package app.scoring;

import app.session.GameSession;
import app.session.SdkController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses an event definition into holder sections, then moves the sections into the game state
 * when commitEvent runs.
 */
public final class EventParser
{
    protected SdkController gameData;
    protected GameSession host;
    private NoticeHolder infoSection;
    private TallyHolder worksSection;
    private StageHolder measuresSection;
    private StatusHolder achievesSection;
    private AppConfigParser settingsSection;

    public EventParser(GameSession session)
    {
        gameData = null;
        host = null;
        host = session;
        gameData = host.getController();
        infoSection = new NoticeHolder(this);
        worksSection = new TallyHolder(this);
        achievesSection = new StatusHolder(this);
        measuresSection = new StageHolder(this);
        settingsSection = new AppConfigParser(this);
    }

    public static boolean hasKey(JSONObject jsonobject, String s)
    {
        return jsonobject.has(s);
    }

    /**
     * Returns true even when the definition or info key is absent. A required field that is
     * missing throws JSONException partway through, which can leave the sections partly filled.
     */
    public final boolean parseEvent(JSONObject jsonobject)
        throws JSONException
    {
        if(hasKey(jsonobject, "eventdefinition"))
        {
            JSONObject jsonobject1 = jsonobject.getJSONObject("eventdefinition");
            if(hasKey(jsonobject1, "info"))
            {
                NoticeHolder noticeholder = infoSection;
                EventParser eventparser = noticeholder.context;
                if(hasKey(jsonobject1, "info"))
                {
                    JSONObject jsonobject11 = jsonobject1.getJSONObject("info");
                    // A new Notice is created for each parse, so commitEvent sees only the latest
                    // info.
                    noticeholder.notice = new Notice();
                    noticeholder.notice.reset();
                    noticeholder.notice.id = jsonobject11.getInt("id");
                    noticeholder.notice.name = jsonobject11.getString("name");
                    noticeholder.notice.urgent = jsonobject11.getBoolean("normal_play");
                    noticeholder.notice.dismissed = jsonobject11.getBoolean("update_direction");
                    noticeholder.notice.read = jsonobject11.getBoolean("update_score");
                    noticeholder.notice.message = jsonobject11.getString("message");
                    noticeholder.notice.title = jsonobject11.getString("begin_date");
                    noticeholder.notice.link = jsonobject11.getString("end_date");
                    noticeholder.notice.kind = jsonobject11.getInt("boot_mode");
                    EventParser eventparser1 = noticeholder.context;
                    // json_ver is optional and defaults to 0. It later becomes the resume index.
                    if(hasKey(jsonobject11, "json_ver"))
                    {
                        noticeholder.notice.priority = jsonobject11.getInt("json_ver");
                    } else
                    {
                        noticeholder.notice.priority = 0;
                    }
                }
                TallyHolder tallyholder = worksSection;
                EventParser eventparser2 = tallyholder.context;
                if(hasKey(jsonobject1, "works"))
                {
                    JSONArray jsonarray4 = jsonobject1.getJSONArray("works");
                    int i = jsonarray4.length();
                    // An empty works array leaves any previous tallies in place.
                    if(i > 0)
                    {
                        tallyholder.tallies = new Tally[i];
                        for(int i3 = 0; i3 < i; i3++)
                        {
                            JSONObject jsonobject10 = jsonarray4.getJSONObject(i3);
                            tallyholder.tallies[i3] = new Tally(jsonobject10.getString("name"));
                        }

                    }
                }
                StatusHolder statusholder = achievesSection;
                EventParser eventparser3 = statusholder.context;
                if(hasKey(jsonobject1, "achieves"))
                {
                    JSONArray jsonarray3 = jsonobject1.getJSONArray("achieves");
                    int j = jsonarray3.length();
                    if(j > 0)
                    {
                        statusholder.statuses = new Achievement[j];
                        for(int i2 = 0; i2 < j; i2++)
                        {
                            JSONObject jsonobject9 = jsonarray3.getJSONObject(i2);
                            // A null entry leaves a null slot in the array.
                            if(jsonobject9 != null)
                            {
                                statusholder.statuses[i2] = new Achievement(jsonobject9.getString("name"), jsonobject9.getInt("target"), jsonobject9.getInt("limit"), jsonobject9.getString("message"));
                            }
                        }

                    }
                }
                StageHolder stageholder = measuresSection;
                EventParser eventparser4 = stageholder.context;
                if(hasKey(jsonobject1, "measures"))
                {
                    JSONArray jsonarray2 = jsonobject1.getJSONArray("measures");
                    int k = jsonarray2.length();
                    if(k > 0)
                    {
                        stageholder.stages = new Stage[k];
                        for(int j2 = 0; j2 < k; j2++)
                        {
                            JSONObject jsonobject8 = jsonarray2.getJSONObject(j2);
                            if(jsonobject8 != null)
                            {
                                stageholder.stages[j2] = new Stage();
                                stageholder.stages[j2].type = jsonobject8.getInt("type_id");
                                stageholder.stages[j2].name = jsonobject8.getString("name");
                                // Requirements and rewards stay null unless the stage lists
                                // non-empty works or achieves arrays.
                                stageholder.stages[j2].requirements = null;
                                stageholder.stages[j2].rewards = null;
                                EventParser eventparser5 = stageholder.context;
                                if(hasKey(jsonobject8, "works"))
                                {
                                    JSONArray jsonarray5 = jsonobject8.getJSONArray("works");
                                    int l = jsonarray5.length();
                                    if(l > 0)
                                    {
                                        stageholder.stages[j2].requirements = new int[l];
                                        for(int i1 = 0; i1 < l; i1++)
                                        {
                                            stageholder.stages[j2].requirements[i1] = jsonarray5.getInt(i1);
                                        }

                                    }
                                }
                                EventParser eventparser6 = stageholder.context;
                                if(hasKey(jsonobject8, "achieves"))
                                {
                                    JSONArray jsonarray1 = jsonobject8.getJSONArray("achieves");
                                    int i4 = jsonarray1.length();
                                    if(i4 > 0)
                                    {
                                        stageholder.stages[j2].rewards = new int[i4];
                                        for(int j3 = 0; j3 < i4; j3++)
                                        {
                                            stageholder.stages[j2].rewards[j3] = jsonarray1.getInt(j3);
                                        }

                                    }
                                }
                            }
                        }

                    }
                }
                // The settings section reads its own part of the definition.
                settingsSection.parse(jsonobject1);
            }
        }
        return true;
    }

    /**
     * Does nothing until info has parsed. The order matters: the state is filled first, then the
     * event id is set, then loadEventData runs, and the resume index is set last.
     */
    public final boolean commitEvent()
    {
        ProgressManager progressmanager = host.getGameState();
        if(infoSection.notice != null)
        {
            progressmanager.setListener(infoSection.notice);
            progressmanager.setWorks(worksSection.tallies);
            progressmanager.setAchieves(achievesSection.statuses);
            progressmanager.setActions(measuresSection.stages);
            progressmanager.setCalcStore(settingsSection.config);
            host.setEventId(infoSection.notice.id);
            gameData.loadEventData();
            host.setResumeIndex(infoSection.notice.priority);
        }
        return true;
    }
}
