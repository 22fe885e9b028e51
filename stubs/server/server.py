#!/usr/bin/env python3
"""Stand-in for the app's own HTTP backend: the /v1/... API on the app's hosts, the
configs/dynamicGet service, the /1.0/... life-service and update-check calls, and the HTTP DNS
query. It runs on this machine (Python 3 standard library only) and keeps what clients post in
memory (optionally in a JSON file, --store), answering lists from that store and the request;
the small catalogue (widgets, themes, wallpapers, explore, products, content) comes from data/.

Start: python3 stubs/server/server.py --port 8765 [--host 127.0.0.1] [--store FILE]
Body shape: the whole JSON body is what the client parses (a SuccessResponse subclass carries
code/success/message beside its own fields); errors answer 4xx with
{"code", "success": false, "message", "error", "toast"}. SMS codes are printed to stderr.
Payment orders stay unpaid: no request here marks an order paid or grants VIP.
"""
import argparse
import base64
import datetime as dt
import gzip
import hashlib
import json
import math
import os
import random
import re
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding="utf-8") as f:
        return json.load(f)


def now_iso(t=None):
    return dt.datetime.fromtimestamp(t if t is not None else time.time(), dt.timezone.utc) \
        .strftime("%Y-%m-%dT%H:%M:%S.000Z")


class ApiError(Exception):
    def __init__(self, status, code, message="", extra=None):
        super().__init__(message)
        self.status, self.code, self.message, self.extra = status, code, message or code, extra


# ---------------------------------------------------------------------------------------------
# Store: everything clients post. One lock guards it; save() writes it out when --store is set.
# ---------------------------------------------------------------------------------------------
class Store:
    def __init__(self, path=None):
        self.lock = threading.RLock()
        self.path = path
        self.d = {"users": {}, "tokens": {}, "refresh": {}, "codes": {}, "friends": [],
                  "applies": [], "albums": [], "album_reads": {}, "moods": {}, "feedback": [],
                  "searches": [], "reports": [], "device_tokens": {}, "orders": {},
                  "shares": {}, "music": [], "music_hidden": {}, "tracks": [],
                  "deleted_wallpapers": [], "bottles": {}, "seq": 0}
        if path and os.path.exists(path):
            with open(path, encoding="utf-8") as f:
                self.d.update(json.load(f))

    def __getitem__(self, k):
        return self.d[k]

    def next_id(self, prefix):
        self.d["seq"] += 1
        return "%s%d%s" % (prefix, self.d["seq"], secrets.token_hex(3))

    def save(self):
        if self.path:
            tmp = self.path + ".tmp"
            with open(tmp, "w", encoding="utf-8") as f:
                json.dump(self.d, f, ensure_ascii=False)
            os.replace(tmp, self.path)


CAT = load("catalogue.json")
CONTENT = load("content.json")
CONFIGS = load("configs.json")
LYRICS = load("lyrics.json")["songs"]
STANDBY = load("standby.json")  # the standby explore page's widgets, by category
WEATHER = load("weather.json")["stations"]  # the stand-in's weather stations (weather and alive answer from them)
STORE = None


def ok(**fields):
    body = {"code": "OK", "success": True, "message": ""}
    body.update(fields)
    return body


def page(items, req, default_limit=10):
    """Offset paging: loadMoreKey is the offset of the next page, null at the end."""
    start = req.int("loadMoreKey", 0)
    limit = req.int("limit", default_limit) or default_limit
    chunk = items[start:start + limit]
    more = str(start + limit) if start + limit < len(items) else None
    return chunk, more


# ---------------------------------------------------------------------------------------------
# Users and auth
# ---------------------------------------------------------------------------------------------
def public_user(u, viewer=None):
    if u is None:
        return None
    out = {k: u.get(k) for k in ("id", "nickname", "gender", "birthday", "avatar", "inviteCode")}
    out.update(isVip=False, vipType="", isBindPhone=bool(u.get("phone")), isBindWx=False,
               inviteCodeAmountLeft=u.get("inviteCodeAmountLeft", 4),
               inviteCodeCopyText="invite code: %s" % u["inviteCode"])
    if viewer is not None:
        out["isFriend"] = are_friends(viewer["id"], u["id"])
        out["canVisible"] = u["id"] not in STORE["music_hidden"].get(viewer["id"], [])
    return out


def new_user(phone):
    uid = STORE.next_id("u")
    u = {"id": uid, "nickname": "user%s" % phone[-4:], "gender": "", "birthday": "", "avatar": None,
         "inviteCode": secrets.token_hex(3).upper(), "phone": phone, "createdAt": now_iso(),
         "cancelAppliedAt": None}
    STORE["users"][uid] = u
    return u


def issue_tokens(req, u):
    access, refresh = secrets.token_hex(16), secrets.token_hex(16)
    STORE["tokens"][access] = u["id"]
    STORE["refresh"][refresh] = u["id"]
    req.out_headers[req.token_prefix + "-access-token"] = access
    req.out_headers[req.token_prefix + "-refresh-token"] = refresh
    return access


def check_code(req):
    phone, code = req.str("phoneNumber"), req.str("verifyCode")
    entry = STORE["codes"].get(phone)
    if not phone or not entry or entry["code"] != code or entry["expires"] < time.time():
        raise ApiError(400, "INVALID_VERIFY_CODE", "verify code is wrong or expired")
    del STORE["codes"][phone]
    return phone


def send_verify_code(req):
    phone = req.str("phoneNumber")
    if not re.fullmatch(r"\d{5,15}", phone):
        raise ApiError(400, "INVALID_PHONE", "phone number is not valid")
    code = "%06d" % random.randint(0, 999999)
    STORE["codes"][phone] = {"code": code, "expires": time.time() + 600}
    print("[sms] +%s %s verify code: %s" % (req.str("areaCode", "86"), phone, code),
          file=sys.stderr, flush=True)
    return ok()


def sms_login(req):
    phone = check_code(req)
    u = next((x for x in STORE["users"].values() if x.get("phone") == phone), None)
    signup = u is None
    if signup:
        u = new_user(phone)
    elif u.get("cancelAppliedAt"):
        token = secrets.token_hex(12)
        u["abortToken"] = token
        raise ApiError(403, "ABORT_CANCEL", "account is being cancelled",
                       {"extra": {"abortCancellationToken": token,
                                  "cancellationDeadline": now_iso(u["cancelAppliedAt"] + 15 * 86400)}})
    token = issue_tokens(req, u)
    return ok(isSignUp=signup, needActive=False, needUpdateProfile=signup, user=public_user(u),
              token=token)


def sms_bind(req):
    u = req.user()
    phone = check_code(req)
    other = next((x for x in STORE["users"].values() if x.get("phone") == phone), None)
    if other and other["id"] != u["id"]:
        raise ApiError(409, "PHONE_ALREADY_BOUND", "this phone is bound to another account")
    u["phone"] = phone
    return ok(isSignUp=False, needActive=False, needUpdateProfile=False, user=public_user(u))


def third_party_login(req, provider):
    # Only the QQ sign-in stand-in's account (its open id) is taken on trust; a first sign-in makes a
    # user without a phone, which the app then asks to bind one.
    open_id = req.str("openId")
    if provider != "qq" or not open_id:
        raise ApiError(400, "PROVIDER_UNAVAILABLE",
                       "this stand-in cannot verify this third-party sign-in; use the SMS login")
    u = next((x for x in STORE["users"].values() if x.get("qqOpenId") == open_id), None)
    signup = u is None
    if signup:
        u = new_user("")
        info = req.get("userInfo")  # a JSON object, or a map's "{k=v, ...}" text in a GET query
        if isinstance(info, dict):
            nick = info.get("nickname")
        else:
            found = re.search(r"nickname=([^,}]*)", str(info))
            nick = found and found.group(1)
        u.update(qqOpenId=open_id, nickname=nick or "qquser")
    token = issue_tokens(req, u)
    return ok(isSignUp=signup, needActive=False, needUpdateProfile=signup, user=public_user(u), token=token)


def abort_cancellation(req):
    token = req.str("token")
    u = next((x for x in STORE["users"].values() if token and x.get("abortToken") == token), None)
    if not u:
        raise ApiError(400, "INVALID_TOKEN", "cancellation token is not valid")
    u["cancelAppliedAt"], u["abortToken"] = None, None
    issue_tokens(req, u)
    return ok(isSignUp=False, needActive=False, needUpdateProfile=False, user=public_user(u))


def refresh_token(req):
    uid = STORE["refresh"].pop(req.header_suffix("-refresh-token"), None)
    if uid not in STORE["users"]:
        raise ApiError(401, "UNAUTHORIZED", "refresh token is not valid")
    issue_tokens(req, STORE["users"][uid])
    return ok()


def users_me(req):
    return dict(ok(), **public_user(req.user()))


def users_check(req):
    req.user()
    return ok()


def update_profile(req):
    u = req.user()
    for k in ("nickname", "gender", "birthday", "avatar"):
        if req.has(k):
            u[k] = req.get(k)
    return dict(ok(), **public_user(u))


def users_search(req):
    me, key = req.user(), req.str("key").strip()
    for u in STORE["users"].values():
        if key and u["id"] != me["id"] and key in (u["id"], u["inviteCode"], u.get("phone")):
            return dict(ok(), **public_user(u, me))
    raise ApiError(404, "USER_NOT_FOUND", "no user matches %r" % key)


def update_device_token(req):
    u = req.user_or_none()
    STORE["device_tokens"][req.device_id + "/" + req.str("vendor")] = {
        "token": req.str("token"), "userId": u and u["id"], "updatedAt": now_iso()}
    return ok()


def delete_device_token(req):
    STORE["device_tokens"].pop(req.device_id + "/" + req.str("vendor"), None)
    return ok()


def cancel_apply(req):
    u = req.user()
    u["cancelAppliedAt"] = time.time()
    return ok(isSignUp=False, needActive=False, needUpdateProfile=False, user=public_user(u))


def cancel_now(req):
    u = req.user()
    uid = u["id"]
    del STORE["users"][uid]
    for table in ("tokens", "refresh"):
        for k in [k for k, v in STORE[table].items() if v == uid]:
            del STORE[table][k]
    STORE.d["friends"] = [f for f in STORE["friends"] if uid not in f]
    return ok(isSignUp=False, needActive=False, needUpdateProfile=False, user=public_user(u))


def users_boot(req):
    boot = dict(CONTENT["boot"])
    u = req.user_or_none()
    boot["isSignupRenleVel"] = bool(u and u.get("renleVel"))
    return boot


def redeem_key(req):
    # No vouchers or activation keys are ever issued here, so no key can be redeemed.
    raise ApiError(400, "INVALID_KEY", "key %r is not valid" % req.str("key"))


# ---------------------------------------------------------------------------------------------
# Friends, shared album, daily mood, share-music, drift bottle
# ---------------------------------------------------------------------------------------------
def are_friends(a, b):
    return [a, b] in STORE["friends"] or [b, a] in STORE["friends"]


def friend_ids(uid):
    return [b if a == uid else a for a, b in STORE["friends"] if uid in (a, b)]


def friends_list(req):
    me = req.user()
    users = STORE["users"]
    pending = [users[a["from"]] for a in STORE["applies"] if a["to"] == me["id"] and a["from"] in users]
    return ok(friends=[public_user(users[i], me) for i in friend_ids(me["id"]) if i in users],
              pendingFriends=[public_user(u, me) for u in pending],
              friendCapacity=CONTENT["friendCapacity"])


def friends_apply(req):
    me, target = req.user(), STORE["users"].get(req.str("userId"))
    if target is None or target["id"] == me["id"]:
        raise ApiError(404, "USER_NOT_FOUND", "no such user")
    if len(friend_ids(me["id"])) >= CONTENT["friendCapacity"]:
        raise ApiError(400, "FRIEND_CAPACITY_FULL", "friend list is full")
    if not are_friends(me["id"], target["id"]):
        if any(a["from"] == target["id"] and a["to"] == me["id"] for a in STORE["applies"]):
            return friends_approve(req)  # both asked: they are friends now
        if not any(a["from"] == me["id"] and a["to"] == target["id"] for a in STORE["applies"]):
            STORE["applies"].append({"from": me["id"], "to": target["id"], "at": now_iso()})
    return dict(ok(), **public_user(target, me))


def friends_approve(req):
    me, other = req.user(), req.str("userId")
    applies = [a for a in STORE["applies"] if a["from"] == other and a["to"] == me["id"]]
    if not applies:
        raise ApiError(404, "NO_APPLY", "this user has not asked to be your friend")
    STORE.d["applies"] = [a for a in STORE["applies"] if a not in applies]
    STORE["friends"].append([other, me["id"]])
    return dict(ok(), **public_user(STORE["users"][other], me))


def friends_remove(req):
    me, other = req.user(), req.str("userId")
    STORE.d["friends"] = [f for f in STORE["friends"] if sorted(f) != sorted([me["id"], other])]
    return ok()


def album_publish(req):
    me, photo = req.user(), req.body_json()
    if not isinstance(photo, dict) or not photo.get("picUrl"):
        raise ApiError(400, "INVALID_PHOTO", "photo needs a picUrl")
    STORE["albums"].append({"id": STORE.next_id("p"), "photo": photo, "creatorId": me["id"],
                            "createdAt": now_iso()})
    return ok()


def album_latest(req):
    me = req.user()
    friends = friend_ids(me["id"])
    if not friends:
        return {"code": "NO_FRIEND", "success": False, "message": "add a friend first"}
    items = [p for p in STORE["albums"] if p["creatorId"] in friends + [me["id"]]]
    if not items:
        return {"code": "NO_PHOTOS", "success": False, "message": "no photos shared yet"}
    p = items[-1]
    readers = STORE["album_reads"].setdefault(p["id"], [])
    has_read = me["id"] in readers
    if not has_read and p["creatorId"] != me["id"]:
        readers.append(me["id"])
    item = ok(id=p["id"], photo=p["photo"], createdAt=p["createdAt"], hasRead=has_read,
              readCount=len(readers), creator=public_user(STORE["users"].get(p["creatorId"]), me))
    return ok(item=item)


def album_item(p, me):
    readers = STORE["album_reads"].get(p["id"], [])
    return {"id": p["id"], "photo": p["photo"], "createdAt": p["createdAt"],
            "hasRead": me["id"] in readers or p["creatorId"] == me["id"], "readCount": len(readers),
            "creator": public_user(STORE["users"].get(p["creatorId"]), me)}


def album_list(req):
    # The photos tab of the shared album: newest first, the user's own and the friends' photos.
    me = req.user()
    mine = friend_ids(me["id"]) + [me["id"]]
    items = [p for p in reversed(STORE["albums"]) if p["creatorId"] in mine]
    chunk, more = page(items, req)
    unread = sum(1 for p in items if not album_item(p, me)["hasRead"])
    return ok(items=[album_item(p, me) for p in chunk], unreadCount=unread, loadMoreKey=more)


def album_read(req):
    me, pid = req.user(), req.str("id")
    p = next((p for p in STORE["albums"] if p["id"] == pid), None)
    if p is None:
        raise ApiError(404, "PHOTO_NOT_FOUND", "no such photo")
    readers = STORE["album_reads"].setdefault(pid, [])
    if me["id"] not in readers and p["creatorId"] != me["id"]:
        readers.append(me["id"])
    return ok()


def mood_week(req):
    me = req.user()
    today = dt.date.today()
    start = today - dt.timedelta(days=today.isoweekday() - 1 if req.str("isoWeek", "true") == "true"
                                 else today.isoweekday() % 7)
    moods = STORE["moods"].get(me["id"], {})
    days = [start + dt.timedelta(days=i) for i in range(7)]
    return ok(data=[{"mood": moods.get(d.isoformat()), "dt": d.isoformat() + "T00:00:00.000Z"}
                    for d in days])


def distance_m(a, b):
    # great-circle (haversine) distance in metres between two stored {"lat", "lng"} places
    import math
    la1, la2 = math.radians(a["lat"]), math.radians(b["lat"])
    h = math.sin((la2 - la1) / 2) ** 2 + \
        math.cos(la1) * math.cos(la2) * math.sin(math.radians(b["lng"] - a["lng"]) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(h))


def location_update(req):
    # The distance widget reports where the user is; a call without lat/lng clears the place.
    me = req.user()
    places = STORE.d.setdefault("locations", {})
    try:
        places[me["id"]] = {"lat": float(req.str("lat")), "lng": float(req.str("lng")), "at": now_iso()}
    except ValueError:
        places.pop(me["id"], None)
    return ok()


def location_distance(req):
    # Distance in metres between the user and one friend (userId), from both stored places.
    me, other = req.user(), req.str("userId")
    places = STORE.d.get("locations", {})
    if not are_friends(me["id"], other):
        return ok(entry={"success": False, "distance": None, "message": "not your friend"})
    if me["id"] not in places or other not in places:
        return ok(entry={"success": False, "distance": None, "message": "no location"})
    return ok(entry={"success": True, "distance": round(distance_m(places[me["id"]], places[other]), 1),
                     "message": ""})


def nearest_station(req):
    # The widgets ask with location "lng,lat"; the answer comes from the station nearest to it (within 100 km).
    try:
        lng, lat = (float(x) for x in req.str("location").split(","))
    except ValueError:
        raise ApiError(400, "NO_LOCATION", "location \"lng,lat\" needed")
    here = {"lat": lat, "lng": lng}
    near = sorted((distance_m(here, r), i, r) for i, r in enumerate(WEATHER))
    if not near or near[0][0] > 100000:
        raise ApiError(404, "NO_STATION", "no station near %s" % req.str("location"))
    return near[0][2]


def weather_get(req):
    return ok(entry=dict(nearest_station(req)["entry"], location=req.str("location")))


def alive_get(req):
    # The alive widget's living conditions at the asked place: the station's level, air and radiation, with its weather.
    st = nearest_station(req)
    return ok(entry=dict(st["alive"], city=st["entry"]["city"], liveWeather=st["entry"]["live"]))


# The shortcut widget's weather service (/app/weather/listWeather?cityIds=<id>[,<id>...], an outside service the app's
# client sends here): each city's weather for today, worked out from its id and the date (no weather source here), a
# seasonal highest temperature and a condition, in the fields the widget reads.
def list_weather(req):
    ids = [x for x in req.str("cityIds").split(",") if x.strip()]
    if not ids or not all(x.strip().isdigit() for x in ids):
        raise ApiError(400, "NO_CITY", "cityIds needed")
    today = dt.date.today()
    season = -round(12 * math.cos((today.timetuple().tm_yday - 20) / 365 * 6.2832))
    value = []
    for cid in ids:
        h = hashlib.sha256(("%s:%s" % (cid.strip(), today)).encode()).digest()
        high = 18 + season + h[0] % 9 - 4
        weather = ["晴", "多云", "阴", "小雨", "中雨", "雷阵雨"][h[1] % 6]
        if high <= 2 and weather.endswith("雨"):
            weather = "小雪"
        value.append({"weatherDetailsInfo": {"weather3HoursDetailsInfos": [
            {"weather": weather, "highestTemperature": str(high)}]}})
    return {"code": "200", "value": value}


def music_entry(m, viewer):
    return {"code": "OK", "id": m["id"], "song": m["song"], "artist": m["artist"], "cover": m["cover"],
            "shareRef": m.get("shareRef") or "OTHER", "createdAt": m["createdAt"],
            "user": public_user(STORE["users"].get(m["userId"]), viewer)}


def music_share(req):
    me = req.user()
    cover = req.get("cover")
    if isinstance(cover, str):
        cover = {"picUrl": cover}
    elif isinstance(cover, dict) and not cover.get("picUrl"):
        # The app sends the storage's upload answer as it is; its picture is under "photo".
        cover = cover.get("photo") or {"picUrl": url_of(cover)}
    # shareRef names the player the song was shared from (QQ_MUSIC, NETEASE_MUSIC, ..., OTHER).
    STORE["music"].append({"id": STORE.next_id("m"), "userId": me["id"], "song": req.str("song"),
                           "artist": req.str("artist"), "cover": cover, "createdAt": now_iso(),
                           "shareRef": req.str("shareRef") or "OTHER"})
    return ok()


def music_visible(req, viewer):
    return [m for m in STORE["music"] if m["userId"] == viewer["id"] or (
        are_friends(m["userId"], viewer["id"])
        and viewer["id"] not in STORE["music_hidden"].get(m["userId"], []))]


def music_get(req):
    me = req.user()
    items = [m for m in music_visible(req, me) if m["userId"] != me["id"]]
    return ok(entry=music_entry(items[-1], me) if items else None)


def music_list(req):
    me = req.user()
    items = music_visible(req, me)
    target = req.str("targetUserId")
    if target:
        # A user's page: only the user themself and friends they have not hidden it from may look.
        if target != me["id"] and (not are_friends(target, me["id"])
                                   or me["id"] in STORE["music_hidden"].get(target, [])):
            return {"code": "NO_PERMISSION", "success": False, "message": "not shared with you"}
        items = [m for m in items if m["userId"] == target]
    elif not friend_ids(me["id"]):
        return {"code": "NO_FRIENDS", "success": False, "message": "add a friend first"}
    elif not items and not req.str("loadMoreKey"):
        return {"code": "NO_MUSICS", "success": False, "message": "no songs shared yet"}
    chunk, more = page(list(reversed(items)), req)
    return ok(data=[music_entry(m, me) for m in chunk], loadMoreKey=more)


def music_friends(req):
    me = req.user()
    pending = any(a["to"] == me["id"] for a in STORE["applies"])
    return ok(data=[public_user(STORE["users"][i], me) for i in friend_ids(me["id"])
                    if i in STORE["users"]], hasNewFriendsRequest=pending)


def music_visibility(req):
    me = req.user()
    visible = set(req.list("ids"))
    STORE["music_hidden"][me["id"]] = [i for i in friend_ids(me["id"]) if i not in visible]
    return ok()


def drift_bottle(req):
    key = (req.user_or_none() or {}).get("id") or req.device_id
    b = STORE["bottles"].setdefault(key, {"count": CONTENT["bottleMax"], "at": time.time()})
    period = CONTENT["bottleRecoverSeconds"]
    gained = int((time.time() - b["at"]) // period)
    if gained:
        b["count"], b["at"] = min(CONTENT["bottleMax"], b["count"] + gained), b["at"] + gained * period
    full = b["count"] >= CONTENT["bottleMax"]
    return ok(entry={"count": b["count"], "maxCount": CONTENT["bottleMax"],
                     "nextRecoverAt": None if full else now_iso(b["at"] + period)})


# ---------------------------------------------------------------------------------------------
# Catalogue: explore, widgets, themes, wallpapers, square, search
# ---------------------------------------------------------------------------------------------
def paid_products(req):
    u = req.user_or_none()
    return {o["productId"] for o in STORE["orders"].values()
            if u and o["userId"] == u["id"] and o["status"] == "complete"}


def widget_item(w, req):
    cfg = dict(w.get("config") or {})
    if cfg.get("needPayment"):
        products = [p for p in CAT["products"] if p["category"] == w["widgetType"]]
        paid = any(p["id"] in paid_products(req) for p in products)
        cfg["paymentInfo"] = {"isPaid": paid, "isTrialing": False, "products": products}
    return {"id": w["id"], "type": w.get("type", "widget"), "name": w["name"],
            "widgetType": w["widgetType"], "widgetFamily": w["widgetFamily"], "config": cfg,
            "entry": w.get("entry")}


def explore(req):
    groups = {}
    for w in CAT["widgets"]:
        groups.setdefault(w["category"], []).append(widget_item(w, req))
    return [{"title": t, "items": items} for t, items in groups.items()]


def explore_standby(req):
    return [{"title": g["title"], "items": [widget_item(w, req) for w in g["items"]]} for g in STANDBY]


def explore_banner(req):
    return CAT["banners"]


def explore_premium(req):
    paid = paid_products(req)
    return [widget_item(w, req) for w in CAT["widgets"]
            if any(p["id"] in paid for p in CAT["products"] if p["category"] == w["widgetType"])]


def widget_get(req, widget_type):
    for w in CAT["widgets"]:
        if widget_type in (w["widgetType"], w["id"]):
            return dict(ok(), **widget_item(w, req))
    raise ApiError(404, "WIDGET_NOT_FOUND", "no widget %r in the catalogue" % widget_type)


def materials(req):
    """Every square item: the shipped wallpapers, themes and widgets plus published shares."""
    deleted = set(STORE["deleted_wallpapers"])
    # the app reads a wallpaper's picture from "item" (the detail page, its size line, set and download)
    out = [dict(w, itemType="wallpaper", item=w["photo"]) for w in CAT["wallpapers"] if w["id"] not in deleted]
    out += [dict(t, itemType="theme") for t in CAT["themes"]]
    out += [dict(widget_item(w, req), itemType="widget") for w in CAT["widgets"]]
    return out


def text_of(m):
    return " ".join(str(m.get(k) or "") for k in ("title", "name", "description", "subtitle",
                                                  "category", "widgetType")).lower()


def square_featured(req):
    chunk, more = page(materials(req), req)
    return ok(data=[{"item": m, "itemType": m["itemType"]} for m in chunk], loadMoreKey=more)


def square_search(req):
    word = req.str("keyword").lower().strip()
    found = [m for m in materials(req) if word and word in text_of(m)]
    chunk, more = page(found, req)
    return ok(data=[{"item": m, "itemType": m["itemType"]} for m in chunk], loadMoreKey=more)


def wallpaper_categories(req):
    return ok(data=sorted({w["category"] for w in CAT["wallpapers"]}))


def wallpaper_list(req):
    cat = req.str("category")
    items = [dict(w, itemType="wallpaper", item=w["photo"]) for w in CAT["wallpapers"]
             if (not cat or w["category"] == cat) and w["id"] not in STORE["deleted_wallpapers"]]
    chunk, more = page(items, req)
    return ok(data=chunk, loadMoreKey=more)


def wallpaper_delete(req, wid):
    me = req.user()
    w = next((w for w in CAT["wallpapers"] if w["id"] == wid), None)
    if w is None or (w.get("user") or {}).get("id") != me["id"]:
        raise ApiError(403, "FORBIDDEN", "only the publisher can delete this wallpaper")
    STORE["deleted_wallpapers"].append(wid)
    return ok()


def wallpaper_report(req):
    target = req.str("targetId")
    if not any(w["id"] == target for w in CAT["wallpapers"]):
        raise ApiError(404, "NOT_FOUND", "no wallpaper %r" % target)
    STORE["reports"].append({"targetId": target, "reason": req.str("reason"),
                             "device": req.device_id, "at": now_iso()})
    return ok()


def theme_detail(req):
    t = next((t for t in CAT["themes"] if t["id"] == req.str("id")), None)
    if t is None:
        raise ApiError(404, "THEME_NOT_FOUND", "no theme %r" % req.str("id"))
    return ok(data=t)


def search_create(req):
    word = req.str("keyword").strip()
    if not word:
        raise ApiError(400, "EMPTY_KEYWORD", "keyword is empty")
    STORE["searches"].append({"keyword": word, "device": req.device_id, "at": now_iso()})
    groups = {}
    for s in STORE["shares"].values():
        if word == s["key"] or word.lower() in (s["title"] + " " + s.get("subtitle", "")).lower():
            groups.setdefault(s["type"], []).append(share_item(s))
    return ok(data=[{"type": t, "name": t, "items": items} for t, items in groups.items()])


def popular_words(req):
    counts = {}
    for s in STORE["searches"]:
        counts[s["keyword"]] = counts.get(s["keyword"], 0) + 1
    top = sorted(counts.items(), key=lambda kv: -kv[1])[:10]
    return ok(data=[{"keyword": k, "isHot": n > 1, "scheme": ""} for k, n in top])


def agg_recommend(req):
    word = req.str("id").lower()
    widgets = [widget_item(w, req) for w in CAT["widgets"] if word and word in text_of(w)]
    mats = [{"item": m, "itemType": m["itemType"]} for m in materials(req)
            if word and word in text_of(m) and m["itemType"] != "widget"]
    return ok(data={"title": req.str("id"), "description": "", "banner": None,
                    "backgroundColor": "", "widgets": widgets, "materials": mats})


def popups(req):
    u = req.user_or_none()
    return ok(data=[p for p in CAT["popups"] if (p.get("filter") or {}).get("isVip") in (None, False)
                    and ((p.get("filter") or {}).get("isNewUser") is None or u is None)])


def widget_slots(req):
    # The app checks each slot's dates, new-user, VIP and saved-widget filters itself; the version
    # range it never reads is the server's to apply, to the App-Version header the app sends.
    def key(v):
        return tuple(int(x) for x in re.findall(r"\d+", v or ""))
    version = key(req.h.headers.get("App-Version", ""))
    return ok(data=[s for s in CAT["widgetSlots"]
                    if not (s.get("filter") or {}).get("appVersionRange")
                    or key(s["filter"]["appVersionRange"][0]) <= version <= key(s["filter"]["appVersionRange"][-1])])


# ---------------------------------------------------------------------------------------------
# Shared creations: bluetooth popup, charging animation, audio photo (publish -> key -> redeem)
# ---------------------------------------------------------------------------------------------
def share_item(s):
    return {"id": s["id"], "title": s["title"], "key": s["key"], "subtitle": s.get("subtitle", ""),
            "createdAt": s["createdAt"], "audioUrl": s.get("audioUrl", ""),
            "photoUrl": s.get("photoUrl", ""), "shareText": s["shareText"],
            "publisher": public_user(STORE["users"].get(s.get("userId")))}


def url_of(v):
    if isinstance(v, dict):
        return v.get("url") or v.get("picUrl") or ""
    return v or ""


def share_categories(kind):
    return lambda req: ok(data=CAT["shareCategories"][kind])


def share_publish(kind):
    def handler(req):
        u = req.user_or_none()
        key = "%06d" % random.randint(0, 999999)
        while key in STORE["shares"]:
            key = "%06d" % random.randint(0, 999999)
        video = req.get("video")
        s = {"id": STORE.next_id("s"), "type": kind, "key": key, "title": req.str("title"),
             "subtitle": req.str("subtitle") or req.str("bio"), "bio": req.str("bio"),
             "category": req.str("category"), "mediaType": req.str("type"),
             "backgroundTheme": req.str("backgroundTheme") or None,
             "photoUrl": url_of(req.get("photo")), "audioUrl": url_of(req.get("audio")),
             "video": {"url": url_of(video), "previewUrl": (video or {}).get("previewUrl", "")}
             if isinstance(video, dict) else None,
             "userId": u and u["id"], "createdAt": now_iso()}
        s["shareText"] = "%s - key %s" % (s["title"], key)
        STORE["shares"][key] = s
        return ok(text=s["shareText"], key=key)
    return handler


def share_redeem(kind):
    def handler(req):
        s = STORE["shares"].get(req.str("key"))
        if s is None or s["type"] != kind:
            raise ApiError(404, "KEY_NOT_FOUND", "no %s shared under key %r" % (kind, req.str("key")))
        data = {"id": s["id"], "title": s["title"], "key": s["key"], "type": s["mediaType"],
                "createdAt": s["createdAt"], "shareText": s["shareText"], "photoUrl": s["photoUrl"],
                "video": s["video"]}
        if kind == "bluetooth-popup":
            data.update(bio=s["bio"], backgroundTheme=s["backgroundTheme"], audioUrl=s["audioUrl"])
        if kind == "audio-photo":
            data = {"title": s["title"], "subtitle": s["subtitle"], "audioUrl": s["audioUrl"],
                    "photoUrl": s["photoUrl"]}
        return ok(data=data)
    return handler


# ---------------------------------------------------------------------------------------------
# Content widgets (sentence, word, painting, hitokoto, ...) chosen by the requested date or id
# ---------------------------------------------------------------------------------------------
def day_pick(items, req, key="date"):
    """The item for the requested day: by its date field if one matches, else by day number."""
    day = req.str(key) or dt.date.today().isoformat()
    for it in items:
        if it.get("date") == day:
            return it
    n = sum(ord(c) for c in day)
    return items[n % len(items)]


def sentence_get(pool):
    def handler(req):
        items = CONTENT[pool]
        if req.str("date") and len(req.str("date")) <= 7:  # "yyyy-M": the month's sentences
            y, m = (req.str("date").split("-") + ["0"])[:2]
            month = [s for s in items if s["date"].startswith("%s-%02d" % (y, int(m or 0)))]
            return ok(data=month, loadMoreKey=None, entry=month[-1] if month else None)
        return ok(entry=day_pick(items, req))
    return handler


def by_id_or_day(pool):
    def handler(req):
        items = CONTENT[pool]
        hit = next((x for x in items if req.str("id") and x.get("id") == req.str("id")), None)
        entry = hit or day_pick(items, req)
        return ok(id=entry.get("id", ""), entry=entry, updateConfig={"request": {}, "refreshDate": ""})
    return handler


def movie_calendar(req):
    month, day = req.int("month", dt.date.today().month), req.int("day", dt.date.today().day)
    date = "%02d-%02d" % (month, day)
    items = CONTENT["movies"]
    return dict(ok(), **next((m for m in items if m["date"] == date), items[(month * 31 + day) % len(items)]))


# ---------------------------------------------------------------------------------------------
# Daily-hot trend lists: the trend widget asks https://api.trend-service.example/<source>, which the
# app's client sends here. Each source's board is its headlines in data/content.json ("trends"), ranked
# by how often each was mentioned ("热" from 3 mentions on, "新" for one first mentioned within the hour).
# ---------------------------------------------------------------------------------------------
def trend_board(req, source):
    now = time.time()
    board = sorted(CONTENT["trends"].get(source, []), key=lambda m: -m["mentions"])[:req.int("limit", 50) or 50]
    return ok(data=[{"title": m["title"], "label_name": "热" if m["mentions"] >= 3
                     else "新" if m["minutesAgo"] < 60 else None} for m in board])


def no_source(what):
    def handler(req):
        raise ApiError(503, "NO_DATA_SOURCE", "this stand-in has no %s source" % what)
    return handler


# ---------------------------------------------------------------------------------------------
# Payment: products and orders. Orders are created unpaid and stay so.
# ---------------------------------------------------------------------------------------------
def products(category=None):
    def handler(req):
        cat = category if category is not None else req.str("category")
        items = [p for p in CAT["products"] if p["category"] == cat or (not cat and p["category"] != "vip")]
        if category == "vip-discount":
            items = [p for p in CAT["products"] if p["category"] == "vip" and p["firstTimeAmount"] < p["amount"]]
        return ok(data=items)
    return handler


def products_before_login(req):
    return ok(data={"canCloseWindow": True, "products": [p for p in CAT["products"] if p["category"] == "vip"]})


def payment_create(req):
    me = req.user()
    # WeChat Pay charges a subscription under its plain id (WechatPayChannel: VIP_MONTHLY_SUB as VIP_MONTHLY).
    product = next((p for p in CAT["products"] if req.str("productId") in (p["id"], p["id"].removesuffix("_SUB"))), None)
    if product is None:
        raise ApiError(404, "PRODUCT_NOT_FOUND", "no product %r" % req.str("productId"))
    provider = req.str("provider")
    oid = STORE.next_id("o")
    trade = "T%d%s" % (int(time.time()), secrets.token_hex(4))
    STORE["orders"][oid] = {"id": oid, "userId": me["id"], "productId": product["id"],
                            "provider": provider, "tradeNo": trade, "amount": product["amount"],
                            "status": "pending", "createdAt": now_iso()}
    # A free trial (provider FREE_TRIAL) is granted by no provider either: its order stays unpaid,
    # and the answer says the trial was not given.
    if provider == "FREE_TRIAL":
        return dict(ok(id=oid, tradeNo=trade), success=False, code="NOT_PAID", message="the order is not paid")
    # One prepay object carries the fields of every provider's client; each reads its own. No
    # provider is reached, so the order stays pending.
    prepay = {"orderInfo": "out_trade_no=%s&total_amount=%.2f" % (trade, product["amount"] / 100),
              "appid": "", "noncestr": secrets.token_hex(8), "partnerid": "", "prepayid": trade,
              "sign": "", "timestamp": str(int(time.time()))}
    return ok(id=oid, tradeNo=trade, prepayData=prepay)


def payment_get(req):
    me = req.user()
    o = STORE["orders"].get(req.str("id"))
    if o is None or o["userId"] != me["id"]:
        raise ApiError(404, "ORDER_NOT_FOUND", "no order %r" % req.str("id"))
    return ok(status=o["status"])


# ---------------------------------------------------------------------------------------------
# Misc: configs, tracking, feedback, life service, update check, HTTP DNS
# ---------------------------------------------------------------------------------------------
def configs_get(req):
    keys = req.list("keys")
    missing = [k for k in keys if k not in CONFIGS]
    if not keys or missing:
        raise ApiError(404, "CONFIG_NOT_FOUND", "unknown config keys %s" % (missing or keys))
    return {"code": "OK", "data": {k: CONFIGS[k] for k in keys}}


def track(req):
    STORE["tracks"].append({"distinct_id": req.str("distinct_id"), "event_info": req.get("event_info"),
                            "content_info": req.get("content_info"), "at": now_iso()})
    del STORE["tracks"][:-1000]
    return ok()


def analytics_track(req):
    # The app's analytics SDK (Sensors Analytics) posts its events here when the app is pointed at
    # this server (TrackerConfig.serverUrl = app.backend.url + "/sa"): a form whose data_list is the
    # base64 of a JSON array of events, gzipped when gzip is "1".
    try:
        raw = base64.b64decode(req.str("data_list"))
        if req.str("gzip") == "1":
            raw = gzip.decompress(raw)
        events = json.loads(raw.decode("utf-8"))
    except (ValueError, OSError, EOFError):
        events = []
    for e in events if isinstance(events, list) else []:
        if isinstance(e, dict):
            STORE["tracks"].append({"distinct_id": e.get("distinct_id"), "event": e.get("event"),
                                    "properties": e.get("properties"), "at": now_iso()})
    del STORE["tracks"][:-1000]
    return ok()


# The app's log upload (app/uploadlog): it asks /1.0/getSTSToken for a short-lived token ("data" is the
# token's JSON as a string), then its log producer (the aliyun SLS stand-in) posts each ERROR/ASSERT entry to
# its logstore's web-tracking path with that token; the entries are kept in the store's "logs" and printed
# to stderr.
def sts_token(req):
    token = {"accessKeyId": "STS." + secrets.token_hex(8), "accessKeySecret": secrets.token_hex(16),
             "securityToken": secrets.token_hex(24), "expiration": now_iso(time.time() + max(req.int("ttl", 900), 1))}
    STORE.d.setdefault("sts_tokens", []).append(token["securityToken"])
    del STORE["sts_tokens"][:-100]
    return ok(data=json.dumps(token))


def logstore_track(req, logstore):
    if req.h.headers.get("x-acs-security-token") not in STORE.d.get("sts_tokens", []):
        raise ApiError(401, "Unauthorized", "no valid security token")
    logs = (req.body_json() or {}).get("__logs__") or []
    for entry in logs if isinstance(logs, list) else []:
        if isinstance(entry, dict):
            STORE.d.setdefault("logs", []).append(dict(entry, logstore=logstore))
            print("log upload %s: %s" % (logstore, json.dumps(entry, ensure_ascii=False)), file=sys.stderr)
    del STORE.d.setdefault("logs", [])[:-1000]
    return ok()


def feedback_unread(req):
    u = req.user_or_none()
    mine = [f for f in STORE["feedback"] if (u and f["userId"] == u["id"]) or f["device"] == req.device_id]
    return ok(unreadCount=sum(1 for f in mine for r in f["replies"] if not r.get("read")))


def life_user(req):
    # No shopping account is ever linked here, so the session field stays absent (null).
    return ok(data={"id": req.user()["id"]})


def life_income(req):
    req.user()  # no bills are kept here, so every sum is zero
    keys = ("drawableAmount inAccountAmount lastMonthDrawableAmount lastMonthVerifiedAmount thisMonthAmount "
            "thisMonthDrawableAmount thisMonthVerifiedAmount todayAmount usedAmount yesterdayAmount").split()
    data = {k: 0.0 for k in keys}
    data.update(lastMonthNum=0, nextMonthNum=0, thisMonthNum=0)
    return ok(data=data)


def life_unbind(req, platform):
    req.user()  # no shopping account is ever linked here (life_user), so none of the platform's is removed
    raise ApiError(404, "NOT_LINKED", "no %s account is linked" % platform)


# The game's record service (the Genshin widgets' daily note, asked at the app's placeholder hosts): no game
# account is linked to any login here, so a request without the login cookie is told to log in (10001)
# and one with it that the login holds no game role.
def game_note(req):
    if not req.h.headers.get("Cookie"):
        return {"retcode": 10001, "message": "Please log in", "data": None}
    return {"retcode": -1, "message": "No game role is linked to this account", "data": None}


# The newer build (data/update.apk, served at appUpdate's path) is offered only when the run asks for it:
# BACKEND_OFFER_UPDATE=1 in the server's environment.
UPDATE_BUILD = open(os.path.join(DATA_DIR, "update.apk"), "rb").read()


def check_update(req):
    latest = CONTENT["appUpdate"]
    has = os.environ.get("BACKEND_OFFER_UPDATE") == "1" and req.int("buildNo", 0) < latest["buildNo"]
    return {"hasUpdate": has, "forceUpdate": False, "availableVersion": latest["version"] if has else None,
            "downloadUrl": req.base + latest["path"] if has else None,
            "releaseNotes": latest["releaseNotes"] if has else None,
            "md5": hashlib.md5(UPDATE_BUILD).hexdigest() if has else None}


def http_dns(req):
    # Every host the app asks for is served by this stand-in: answer the address it was reached on.
    return {"host": req.str("host"), "ips": [req.local_ip], "ttl": "600"}


# Uploads: the app asks its backend for an upload token, then form-posts each file (fields token and
# file) to the storage host, which this stand-in also plays at /upload. Files stay in memory.
UPLOAD_TOKENS, UPLOADS = set(), {}


def upload_token(req):
    token = "up-%s-%s" % (req.str("type", "image"), secrets.token_hex(8))
    UPLOAD_TOKENS.add(token)
    return ok(token=token)


def storage_upload(req):
    import email.parser, hashlib
    ctype = req.h.headers.get("Content-Type", "")
    msg = email.parser.BytesParser().parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + (req.raw_body or b""))
    fields = {}
    for part in msg.get_payload() if msg.is_multipart() else []:
        fields[part.get_param("name", header="content-disposition")] = part.get_payload(decode=True)
    if (fields.get("token") or b"").decode() not in UPLOAD_TOKENS:
        raise ApiError(401, "BAD_TOKEN", "invalid upload token")
    data = fields.get("file")
    if data is None:
        raise ApiError(400, "NO_FILE", "file field missing")
    key = hashlib.sha1(data).hexdigest()
    UPLOADS[key] = data
    url = "%s/files/%s" % (req.base, key)
    out = {"key": key, "hash": key, "fsize": len(data), "url": url}
    if (fields.get("token") or b"").decode().startswith("up-image-"):
        # The storage's answer for an image carries the photo object the app hands on as it is
        # (shared album publish reads "photo").
        width, height = image_size(data)
        out["photo"] = {"id": key, "picUrl": url, "width": width, "height": height}
    return out


def image_size(data):
    """Pixel size of a PNG or JPEG upload ((0, 0) for anything else)."""
    import struct
    if data[:8] == b"\x89PNG\r\n\x1a\n":
        return struct.unpack(">II", data[16:24])
    i = 2
    while data[:2] == b"\xff\xd8" and i + 9 < len(data):
        marker, size = data[i + 1], struct.unpack(">H", data[i + 2:i + 4])[0]
        if marker in (0xC0, 0xC1, 0xC2):
            height, width = struct.unpack(">HH", data[i + 5:i + 9])
            return width, height
        i += 2 + size
    return 0, 0


def uploaded_file(req, key):
    if key not in UPLOADS:
        raise ApiError(404, "NOT_FOUND", "no file %s" % key)
    return UPLOADS[key]


# Lyric search: the app's lyric fetcher asks its sources here (the outside music services can't be
# reached). A search (song, singer, duration in ms, source, page) answers the songs of data/lyrics.json
# whose title or singer contains the asked one, 10 a page, in the list shape of that source; the app
# picks the song itself. id answers one song's LRC text ({"lyric"}, or the bare text with format=text).
def lyrics_search(req):
    sid = req.str("id")
    if sid:
        s = next((x for x in LYRICS if x["id"] == sid), None)
        if s is None:
            raise ApiError(404, "LYRIC_NOT_FOUND", "no lyric %r" % sid)
        return s["lrc"].encode("utf-8") if req.str("format") == "text" else ok(lyric=s["lrc"])
    song, singer = req.str("song").strip().lower(), req.str("singer").strip().lower()
    if not song and not singer:
        raise ApiError(400, "EMPTY_QUERY", "song or singer needed")
    hits = [s for s in LYRICS if (song and song in s["song"].lower()) or (singer and singer in s["singer"].lower())]
    start = (max(req.int("page", 1), 1) - 1) * 10
    hits = hits[start:start + 10]
    source = req.str("source", "qq")
    if source == "qq":  # interval in seconds; album 0: the album covers' host is not stood in here
        return ok(list=[{"songmid": s["id"], "songname": s["song"], "interval": s["duration"] // 1000,
                         "albumid": 0, "singer": [{"id": "", "name": s["singer"]}]} for s in hits])
    if source == "kugou":  # no AlbumID: its play-data host is not stood in, so the app goes on to the next source
        return ok(lists=[{"AlbumID": "", "SongName": s["song"], "SingerName": s["singer"], "FileHash": s["id"],
                          "Duration": s["duration"] // 1000} for s in hits])
    if source == "migu":
        return ok(result=[{"songName": s["song"], "singer": s["singer"], "duration": s["duration"],
                           "lyricUrl": "{base}/v1/lyrics/search?id=%s&format=text" % s["id"]} for s in hits])
    raise ApiError(400, "UNKNOWN_SOURCE", "unknown lyric source %r" % source)


# A 1x1 grey PNG, the image every catalogue entry points at.
PLACEHOLDER_PNG = bytes.fromhex(
    "89504e470d0a1a0a0000000d49484452000000010000000108000000003a7e9b55"
    "0000000a49444154789c63d8010000ba00b99e9ee2050000000049454e44ae426082")

ROUTES = {
    # auth and users
    "/v1/auth/sms/sendVerifyCode": send_verify_code,
    "/v1/auth/sms/loginOrSignup": sms_login,
    "/v1/auth/sms/bind": sms_bind,
    "/v1/auth/loginAndAbortAccountCancellation": abort_cancellation,
    "/v1/auth/active": redeem_key,
    "/v1/vouchers/redeem": redeem_key,
    "/app_auth_tokens.refresh": refresh_token,
    "/v1/users/me": users_me,
    "/v1/users/check": users_check,
    "/v1/users/boot": users_boot,
    "/v1/users/updateProfile": update_profile,
    "/v1/users/search": users_search,
    "/v1/users/updateDeviceToken": update_device_token,
    "/v1/users/deleteDeviceToken": delete_device_token,
    "/v1/users/cancel/apply": cancel_apply,
    "/v1/users/cancelNow": cancel_now,
    # friends and what they share
    "/v1/friends/list": friends_list,
    "/v1/friends/apply": friends_apply,
    "/v1/friends/approve": friends_approve,
    "/v1/friends/remove": friends_remove,
    "/v1/sharedAlbums/publish": album_publish,
    "/v1/sharedAlbums/latest": album_latest,
    "/v1/sharedAlbums/list": album_list,
    "/v1/sharedAlbums/read": album_read,
    "/v1/daily-mood/week": mood_week,
    "/v1/location/update": location_update,
    "/v1/location/distance": location_distance,
    "/v1/widgets/share-music/share": music_share,
    "/v1/widgets/share-music/get": music_get,
    "/v1/widgets/share-music/list": music_list,
    "/v1/widgets/share-music/friends": music_friends,
    "/v1/widgets/share-music/updateFriendsVisibility": music_visibility,
    "/v1/widgets/drift-bottle/get": drift_bottle,
    # catalogue
    "/v1/explore": explore,
    "/v1/explore/banner": explore_banner,
    "/v1/explore/premium": explore_premium,
    "/v1/explore/standby": explore_standby,
    "/v1/square/featured": square_featured,
    "/v1/square/search": square_search,
    "/v1/wallpaper/categories": wallpaper_categories,
    "/v1/wallpaper/list": wallpaper_list,
    "/v1/report/wallpaper/create": wallpaper_report,
    "/v1/themes/detail": theme_detail,
    "/v1/search/create": search_create,
    "/v1/search/popular-words": popular_words,
    "/v1/agg-recommend/get": agg_recommend,
    "/v1/popups/list": popups,
    "/v1/widget-slot/list": widget_slots,
    # shared creations
    **{"/v1/widgets/%s/%s" % (k, op): f(k) for k in ("bluetooth-popup", "charging-animation", "audio-photo")
       for op, f in (("categories", share_categories), ("publish", share_publish), ("redeem", share_redeem))},
    "/v1/widgets/audio-photo/share": share_publish("audio-photo"),
    # content widgets
    "/v1/widgets/sentence/get": sentence_get("sentences"),
    "/v1/widgets/english-sentence/get": sentence_get("englishSentences"),
    "/v1/widgets/word/get": by_id_or_day("words"),
    "/v1/widgets/painting/get": by_id_or_day("paintings"),
    "/v1/widgets/hitokoto-dark/get": by_id_or_day("hitokoto"),
    "/v1/widgets/mao/get": by_id_or_day("quotes"),
    "/v1/movieCalendar/get": movie_calendar,
    "/v1/widgets/weather/get": weather_get,
    "/v1/widgets/alive/get": alive_get,
    # payment
    "/v1/payment/products/list": products(),
    "/v1/payment/products/vip/list": products("vip"),
    "/v1/payment/products/vip/discount": products("vip-discount"),
    "/v1/payment/products/beforeLogin": products_before_login,
    "/v1/payment/create": payment_create,
    "/v1/payment/get": payment_get,
    # misc
    "/api/configs/dynamicGet": configs_get,
    "/v1/track": track,
    "/sa": analytics_track,
    "/v1/feedback/unread": feedback_unread,
    "/v1/qiniu/uptoken": upload_token,
    "/upload": storage_upload,
    "/1.0/widget-pyramid/user/info/get": life_user,
    "/1.0/widget-pyramid/bill/income/show": life_income,
    "/1.0/widget-pyramid/bill/withdraw": no_source("payout"),  # no money is paid out by this stand-in
    "/1.0/widget-pyramid/user/bindTpwd/get": no_source("shopping-platform"),
    "/1.0/widget-pyramid/goods/promotion": no_source("shopping-platform"),
    "/1.0/settings/checkUpdate": check_update,
    "/1.0/getSTSToken": sts_token,
    "/v1/lyrics/search": lyrics_search,
    "/app/weather/listWeather": list_weather,
    "/game_record/app/genshin/api/dailyNote": game_note,
    "/game_record/genshin/api/dailyNote": game_note,
    "/d": no_source("encrypted DNS (DES is not in the standard library)"),
}
PATTERNS = [
    (re.compile(r"^/v1/wallpaper/delete/([^/]+)$"), wallpaper_delete),
    (re.compile(r"^/files/([0-9a-f]+)$"), uploaded_file),
    (re.compile(r"^/v1/widgets/([^/]+)/get$"), widget_get),
    (re.compile(r"^/[^/]+/sign_d$"), http_dns),
    (re.compile(r"^/v1/auth/([a-z]+)/loginOrSignup$"), third_party_login),  # the sign-in providers
    (re.compile(r"^/1\.0/widget-pyramid/user/([a-z]+)/unbind$"), life_unbind),
    (re.compile(r"^/(weibo|zhihu|36kr|bilibili)$"), trend_board),  # the trend widget's sources
    (re.compile(r"^/logstores/([^/]+)/track$"), logstore_track),  # the log upload (SLS web tracking)
]


# ---------------------------------------------------------------------------------------------
# HTTP layer
# ---------------------------------------------------------------------------------------------
class Request:
    def __init__(self, handler, path, query, body):
        self.h, self.path, self.out_headers = handler, path, {}
        self.params = {k: v if len(v) > 1 else v[0] for k, v in parse_qs(query).items()}
        self.raw_body = body
        ctype = handler.headers.get("Content-Type", "")
        if body and "json" in ctype:
            try:
                parsed = json.loads(body)
                if isinstance(parsed, dict):
                    self.params.update(parsed)
            except ValueError:
                pass
        elif body and "form" in ctype:
            self.params.update({k: v[0] for k, v in parse_qs(body.decode("utf-8", "replace")).items()})
        # The app names its headers "<prefix>-device-id", "<prefix>-access-token": learn the prefix.
        self.token_prefix = "x-app"
        for name in handler.headers.keys():
            if name.lower().endswith("-device-id"):
                self.token_prefix = name.lower()[:-len("-device-id")]
        self.device_id = self.header_suffix("-device-id") or handler.client_address[0]
        self.local_ip = handler.server.server_address[0]
        self.base = "http://%s:%d" % handler.server.server_address[:2]

    def header_suffix(self, suffix):
        for name, value in self.h.headers.items():
            if name.lower().endswith(suffix):
                return value
        return ""

    def has(self, k):
        return k in self.params

    def get(self, k, default=None):
        v = self.params.get(k, default)
        if isinstance(v, str) and v[:1] in "[{":
            try:
                return json.loads(v)
            except ValueError:
                pass
        return v

    def str(self, k, default=""):
        v = self.params.get(k)
        return default if v is None else v if isinstance(v, str) else json.dumps(v) if isinstance(v, (dict, list)) else str(v)

    def int(self, k, default=0):
        try:
            return int(self.params.get(k))
        except (TypeError, ValueError):
            return default

    def list(self, k):
        v = self.get(k)
        if v is None:
            v = self.params.get(k + "[]")
        if isinstance(v, str):  # "a,b" or a Kotlin list's toString() "[a, b]" from a GET query
            v = [x.strip() for x in v.strip("[]").split(",") if x.strip()]
        return [str(x) for x in (v or [])]

    def body_json(self):
        try:
            return json.loads(self.raw_body or b"null")
        except ValueError:
            return None

    def user_or_none(self):
        token = self.header_suffix("-access-token") or self.h.headers.get("Authorization", "").replace("Bearer ", "")
        uid = STORE["tokens"].get(token)
        return STORE["users"].get(uid)

    def user(self):
        u = self.user_or_none()
        if u is None:
            raise ApiError(401, "UNAUTHORIZED", "login required")
        return u


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "StandInBackend/1"

    def handle_any(self):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        path = url.path.rstrip("/") or "/"
        if path == "/static/placeholder.png":
            return self.send(200, PLACEHOLDER_PNG, ctype="image/png")
        if path == CONTENT["appUpdate"]["path"]:
            return self.send(200, UPDATE_BUILD, ctype="application/vnd.android.package-archive")
        try:
            with STORE.lock:
                req = Request(self, path, url.query, body)
                fn, args = ROUTES.get(path), ()
                if fn is None:
                    for rx, f in PATTERNS:
                        m = rx.match(path)
                        if m:
                            fn, args = f, m.groups()
                            break
                if fn is None:
                    raise ApiError(404, "NOT_FOUND", "no endpoint %s" % path)
                result = fn(req, *args)
                STORE.save()
            self.send(200, result, req.out_headers,
                      ctype="application/octet-stream" if isinstance(result, bytes) else "application/json; charset=utf-8")
        except ApiError as e:
            err = {"code": e.code, "success": False, "message": e.message, "error": e.code, "toast": e.message}
            err.update(e.extra or {})
            self.send(e.status, err)

    def send(self, status, obj, headers=None, ctype="application/json; charset=utf-8"):
        if isinstance(obj, bytes):
            data = obj
        else:  # catalogue URLs name this server as {base}
            base = "http://%s:%d" % self.server.server_address[:2]
            data = json.dumps(obj, ensure_ascii=False).replace("{base}", base).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write("[http] %s\n" % (fmt % args))


def main():
    global STORE
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--store", help="JSON file that keeps the store between runs")
    args = ap.parse_args()
    STORE = Store(args.store)
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("[server] listening on http://%s:%d" % server.server_address[:2], file=sys.stderr, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
