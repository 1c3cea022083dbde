/*
 * Actions passed to handlers alongside an EventType. The same names sit at different ordinals than
 * in EventType, for example UPDATE_PLAYERS is 4 here and 6 there, so ordinals must not be mixed
 * between the two.
 */
package app.event.bus;

public enum ActionType {
    UPDATE_UNSENT,           //0
    UPDATE_APPOINTMENTS,    //1
    LEAVE_TEAM,             //2
    ADD_INVITE,             //3
    UPDATE_PLAYERS,         //4
    UPDATE_FAN_FOLLOWING,   //5
    UPDATE_PLAYER_FOLLOW,   //6
    UPDATE_INVITE,          //7
    DELETE_INVITE,          //8
    UPDATE_NOTIFICATION_PLAYER, //9
    POST_RESTART,           //10
    REMOVE_PLAYERS,         //11
    UPDATE_COUNT,           //12
    UPDATE_FORM, //13
    UPDATE_ON_RESUME, //14
    UPDATE_NOTIFICATION,//15
    UPDATE_PLAYER_FOLLOWER_FOLLOWING //16
}
