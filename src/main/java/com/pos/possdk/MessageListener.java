package com.pos.possdk;

/** Marker type for the receiver of parsed device messages */

public interface MessageListener {

}
