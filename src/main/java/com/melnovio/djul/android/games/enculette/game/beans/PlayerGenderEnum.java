/*
 * Two player genders, MALE and FEMALE, with no extra data.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

public enum PlayerGenderEnum
{
	MALE,
	FEMALE
}
