package com.quavolia.flracing2016.lite;

public final class R {
  public static final class attr {
  }
  public static final class drawable {
    public static final int ic_action_search=0x7f020000;
    public static final int ic_launcher=0x7f020001;
  }
  public static final class id {
    public static final int SurfaceViewId=0x7f070000;
    public static final int rowTextView=0x7f070001;
  }
  public static final class layout {
    public static final int app_tracker=0x7f030000;
    public static final int game_layout=0x7f030001;
    public static final int list_layout=0x7f030002;
  }
  public static final class string {
    public static final int achievement_baby_steps=0x7f060006;
    public static final int achievement_constructors_champion=0x7f060004;
    public static final int achievement_drivers_champion=0x7f060003;
    public static final int achievement_exceptional=0x7f060005;
    public static final int achievement_first_time_for_everything=0x7f06000c;
    public static final int achievement_marathon=0x7f060007;
    public static final int achievement_one_team_man=0x7f06000d;
    public static final int achievement_onetwo=0x7f060002;
    public static final int achievement_overachiever=0x7f06000a;
    public static final int achievement_prodigy=0x7f06000b;
    public static final int achievement_talentless_winner=0x7f06000e;
    public static final int achievement_taxi=0x7f060009;
    public static final int achievement_ultra_marathon=0x7f060008;
    public static final int achievement_winner=0x7f060001;
    public static final int app_id=0x7f060000;
    public static final int leaderboard_best_car=0x7f060013;
    public static final int leaderboard_most_constructors_championships=0x7f060011;
    public static final int leaderboard_most_drivers_championships=0x7f060012;
    public static final int leaderboard_most_points_won__all_time=0x7f06000f;
    public static final int leaderboard_most_points_won__single_season=0x7f060010;
  }
  public static final class style {
    public static final int AppBaseTheme=0x7f050001;
    public static final int AppTheme=0x7f050000;
  }
  public static final class xml {
    public static final int app_tracker=0x7f040000;
  }
}
