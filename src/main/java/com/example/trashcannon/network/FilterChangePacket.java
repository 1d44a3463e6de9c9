/*
 * Declares an empty packet type with no fields, encoder or handler.
 */
package com.example.trashcannon.network;

public class FilterChangePacket {
}
