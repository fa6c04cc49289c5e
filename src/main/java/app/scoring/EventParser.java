/*
 * Parses the event definition in a JSON response into section holders and later installs them into
 * the game state. parseEvent fills the NoticeHolder, TallyHolder, StatusHolder, StageHolder and
 * AppConfigParser sections. commitEvent copies their contents into the ProgressManager, sets the
 * event id and resume index on the session, and asks the controller to load event data. parseEvent
 * must run before commitEvent, which does nothing until an info block has produced a notice. The
 * holders persist between calls, so a later parse that omits a section leaves the earlier values
 * in place.
 */
package app.scoring;

import app.session.GameSession;
import app.session.SdkController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * Thin wrapper over JSONObject.has; it returns true even when the key maps to JSON null.
     */
    public static boolean hasKey(JSONObject json, String key)
    {
        return json.has(key);
    }

    /**
     * Always returns true; a missing required key or a value of the wrong type surfaces as
     * JSONException from the getX calls instead. Nothing is read unless both eventdefinition and
     * info are present, and works, achieves and measures are each optional.
     */
    public final boolean parseEvent(JSONObject response)
        throws JSONException
    {
        if(hasKey(response, "eventdefinition"))
        {
            JSONObject definition = response.getJSONObject("eventdefinition");
            if(hasKey(definition, "info"))
            {
                if(hasKey(definition, "info"))
                {
                    JSONObject info = definition.getJSONObject("info");
                    // A fresh Notice replaces any earlier one before its fields are filled from
                    // info. The JSON keys map to differently named fields, for example begin_date
                    // to title and end_date to link.
                    infoSection.notice = new Notice();
                    infoSection.notice.reset();
                    infoSection.notice.id = info.getInt("id");
                    infoSection.notice.name = info.getString("name");
                    infoSection.notice.urgent = info.getBoolean("normal_play");
                    infoSection.notice.dismissed = info.getBoolean("update_direction");
                    infoSection.notice.read = info.getBoolean("update_score");
                    infoSection.notice.message = info.getString("message");
                    infoSection.notice.title = info.getString("begin_date");
                    infoSection.notice.link = info.getString("end_date");
                    infoSection.notice.kind = info.getInt("boot_mode");
                    // json_ver is optional and defaults to 0; commitEvent passes this priority to
                    // setResumeIndex.
                    if(hasKey(info, "json_ver"))
                    {
                        infoSection.notice.priority = info.getInt("json_ver");
                    } else
                    {
                        infoSection.notice.priority = 0;
                    }
                }
                if(hasKey(definition, "works"))
                {
                    JSONArray works = definition.getJSONArray("works");
                    int i = works.length();
                    // A missing or empty works array leaves worksSection.tallies unchanged from
                    // the previous parse.
                    if(i > 0)
                    {
                        worksSection.tallies = new Tally[i];
                        for(int i3 = 0; i3 < i; i3++)
                        {
                            JSONObject work = works.getJSONObject(i3);
                            worksSection.tallies[i3] = new Tally(work.getString("name"));
                        }

                    }
                }
                if(hasKey(definition, "achieves"))
                {
                    JSONArray achieves = definition.getJSONArray("achieves");
                    int j = achieves.length();
                    // As with works, an empty or absent array keeps the earlier statuses. Each
                    // entry needs name, target, limit and message.
                    if(j > 0)
                    {
                        achievesSection.statuses = new Achievement[j];
                        for(int i2 = 0; i2 < j; i2++)
                        {
                            JSONObject achieve = achieves.getJSONObject(i2);
                            if(achieve != null)
                            {
                                achievesSection.statuses[i2] = new Achievement(achieve.getString("name"), achieve.getInt("target"), achieve.getInt("limit"), achieve.getString("message"));
                            }
                        }

                    }
                }
                if(hasKey(definition, "measures"))
                {
                    JSONArray measures = definition.getJSONArray("measures");
                    int k = measures.length();
                    if(k > 0)
                    {
                        // Each stage gets type_id and name. Requirements and rewards stay null
                        // unless the nested works or achieves arrays are non-empty. StageProgress
                        // uses requirements[0] as an index into the tallies for types 10 and 11.
                        measuresSection.stages = new Stage[k];
                        for(int j2 = 0; j2 < k; j2++)
                        {
                            JSONObject measure = measures.getJSONObject(j2);
                            if(measure != null)
                            {
                                measuresSection.stages[j2] = new Stage();
                                measuresSection.stages[j2].type = measure.getInt("type_id");
                                measuresSection.stages[j2].name = measure.getString("name");
                                measuresSection.stages[j2].requirements = null;
                                measuresSection.stages[j2].rewards = null;
                                if(hasKey(measure, "works"))
                                {
                                    JSONArray measureWorks = measure.getJSONArray("works");
                                    int l = measureWorks.length();
                                    if(l > 0)
                                    {
                                        measuresSection.stages[j2].requirements = new int[l];
                                        for(int i1 = 0; i1 < l; i1++)
                                        {
                                            measuresSection.stages[j2].requirements[i1] = measureWorks.getInt(i1);
                                        }

                                    }
                                }
                                if(hasKey(measure, "achieves"))
                                {
                                    JSONArray measureAchieves = measure.getJSONArray("achieves");
                                    int i4 = measureAchieves.length();
                                    if(i4 > 0)
                                    {
                                        measuresSection.stages[j2].rewards = new int[i4];
                                        for(int j3 = 0; j3 < i4; j3++)
                                        {
                                            measuresSection.stages[j2].rewards[j3] = measureAchieves.getInt(j3);
                                        }

                                    }
                                }
                            }
                        }

                    }
                }
                // The config section reads the whole definition object itself, after the other
                // sections, and only when info was present.
                settingsSection.parse(definition);
            }
        }
        return true;
    }

    /**
     * Returns true whether or not anything was installed. Every section is pushed once a notice
     * exists, even if only info was parsed, so absent sections pass along whatever the holders
     * still contain. The event id is set before loadEventData runs, and the resume index comes
     * last.
     */
    public final boolean commitEvent()
    {
        ProgressManager progress = host.getGameState();
        if(infoSection.notice != null)
        {
            progress.setListener(infoSection.notice);
            progress.setWorks(worksSection.tallies);
            progress.setAchieves(achievesSection.statuses);
            progress.setActions(measuresSection.stages);
            progress.setCalcStore(settingsSection.config);
            host.setEventId(infoSection.notice.id);
            gameData.loadEventData();
            host.setResumeIndex(infoSection.notice.priority);
        }
        return true;
    }
}
