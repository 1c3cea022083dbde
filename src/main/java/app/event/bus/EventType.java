/*
 * Event kinds whose ordinals index the EventBus buckets, so reordering the values changes which
 * bucket each handler list is in; the bucket array is sized from values() and grows with new
 * entries.
 */
package app.event.bus;

public enum EventType {
    UPDATE_UNSENT, // 0
    UPDATE_APPOINTMENTS, //1
    LEAVE_TEAM, //2
    DOWNLOADS, //3
    UPDATE_FAN_FOLLOWING,//4
    UPDATE_PLAYER_FOLLOW,//5
    UPDATE_PLAYERS,//6
    UPDATE_INVITE,//7
    ADD_INVITE,//8
    DELETE_INVITE, //9
    REMOVE_PLAYERS,//10
    DELETE_MESSAGE, //11
    UPDATE_INBOX, //12
    UPDATE_ON_RESUME,   //13
    UPDATE_FORM,  //14
    UPDATE_NOTIFICATION,    //15
    UPDATE_COUNT,   //16
    UPDATE_NOTIFICATION_PLAYER, //17
    UPDATE_PLAYER_FOLLOWER_FOLLOWING//18
}
