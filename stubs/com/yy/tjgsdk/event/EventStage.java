// Stand-in for the analytics SDK (com.yy.tjgsdk.event): the stage of a fired event.
package com.yy.tjgsdk.event;

public enum EventStage {
    Start, End
}
