package com.brarofen.p4.startpage.feed.card;

public class SubscribePopularCardGenerator extends SubscribeCardGenerator {
}
